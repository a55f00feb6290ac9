/*
 * A single shared instance, created on first use with a double-checked lock, that builds click
 * listeners connecting an emoticon grid to an EditText. Each listener edits the text in place and
 * then puts the caret back after the inserted text.
 */
package emotion.picker;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zalvator.edu.ui.common.adapter.EmoticonAdapter;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.SpannableUtils;

public class EmotionItemListenerFactory {
    private static EmotionItemListenerFactory instance;

    public static EmotionItemListenerFactory getInstance() {
        if (instance == null) {
            synchronized (EmotionItemListenerFactory.class) {
                if (instance == null) {
                    instance = new EmotionItemListenerFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only when the grid's adapter is an EmoticonAdapter. The last cell deletes one character
     * and every other cell inserts its emotion name at the cursor.
     */
    public AdapterView.OnItemClickListener createOnItemClickListener(final Context context, final EditText editText) {
        return (parent, view, position, id) -> {
            Object itemAdapter = parent.getAdapter();
            if (itemAdapter instanceof EmoticonAdapter) {
                EmoticonAdapter emotionGvAdapter = (EmoticonAdapter) itemAdapter;
                //最后一项是删除按钮
                if (position == emotionGvAdapter.getCount() - 1) {

                    // Sends only an ACTION_DOWN KEYCODE_DEL event to the EditText.
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));

                } else {
                    //拿到点击的表情，插入到文本中
                    String emotionName = emotionGvAdapter.getEmoticon(position);

                    // Example: with text "ab", the caret at 1 and a 3-character name, the text
                    // becomes "a", then the name, then "b", and the caret is set to 4.
                    int curPosition = editText.getSelectionStart();

                    StringBuilder sb = new StringBuilder(editText.getText().toString());
                    sb.insert(curPosition, emotionName);

                    // setText replaces the whole text and resets the caret, which is why
                    // setSelection is called afterwards; the text is rebuilt at the text_14 size.
                    editText.setText(SpannableUtils.buildEmoticonText(context.getResources().getDimension(R.dimen.text_14), context, sb.toString()));

                    // 表情添加到光标所在位置
                    editText.setSelection(curPosition + emotionName.length());
                }

            }
        };
    }
}
