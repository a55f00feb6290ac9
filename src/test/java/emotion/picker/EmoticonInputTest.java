/*
 * Robolectric test of the emoticon click listener from EmotionItemListenerFactory on a GridView
 * fed by EmoticonAdapter. It edits an EditText that starts as "ab" with the cursor between the two
 * letters. Two picks are inserted as name text carrying ImageSpans at the cursor, and the cell
 * after the names then removes the last one.
 */
package emotion.picker;

import android.app.Activity;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.GridView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.adapter.EmoticonAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Emoticon panel page as EmotiomComplateFragment builds it: a grid of names from R.array.emotion with the
 * delete cell last, clicks handled by EmotionItemListenerFactory.
 */
@RunWith(RobolectricTestRunner.class)
public class EmoticonInputTest {

    @Test
    public void picksInsertImagesAtCursorAndDeleteCellRemovesLastOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText editText = new EditText(activity);
        editText.setText("ab");
        editText.setSelection(1);
        // Only the first 27 names fill the page, so the click at names.size() lands on the delete
        // cell placed after them.
        List<String> names = Arrays.asList(activity.getResources().getStringArray(R.array.emotion)).subList(0, 27);
        GridView page = new GridView(activity);
        page.setAdapter(new EmoticonAdapter(activity, names, 40));
        page.setOnItemClickListener(EmotionItemListenerFactory.getInstance().createOnItemClickListener(activity, editText));

        page.performItemClick(null, 0, 0);
        page.performItemClick(null, 1, 1);

        Editable text = editText.getText();
        assertEquals("a" + names.get(0) + names.get(1) + "b", text.toString());
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, images.length);
        // getSpans gives no ordering, so the start positions are sorted: the first image starts at
        // 1, the second right after the first name's text.
        int[] starts = {text.getSpanStart(images[0]), text.getSpanStart(images[1])};
        Arrays.sort(starts);
        assertArrayEquals(new int[]{1, 1 + names.get(0).length()}, starts);

        // Delete removes the whole second emoticon together with its span, not a single character,
        // leaving the first emoticon and the "b" after it.
        page.performItemClick(null, names.size(), names.size());

        assertEquals("a" + names.get(0) + "b", editText.getText().toString());
        assertEquals(1, editText.getText().getSpans(0, editText.length(), ImageSpan.class).length);
    }
}
