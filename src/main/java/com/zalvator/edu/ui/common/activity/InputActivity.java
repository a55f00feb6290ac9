/*
 * Screen that edits one line of text and returns it to the caller. start packs the title, current
 * text and hint into the intent and launches the screen for a result. initView reads these back,
 * fills the field and adds a confirm action that checks the trimmed input before it sends the text
 * back under "key_text" with RESULT_OK.
 */
package com.zalvator.edu.ui.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;

public class InputActivity extends BaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;

    public static void start(Activity context,String title,String content,String prompt,int requestCode) {

        Intent intent = new Intent(context,InputActivity.class);
        intent.putExtra("hintText",prompt);
        intent.putExtra("text",content);
        intent.putExtra("title",title);
        context.startActivityForResult(intent,requestCode);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // This screen creates no presenter, and all of its logic lives in initView.
        return null;
    }

    @Override
    protected void initView() {
        String hintText = getIntent().getStringExtra("hintText");
        String text = getIntent().getStringExtra("text");
        String title = getIntent().getStringExtra("title");

        setTitleText(title);

        etInput.setText(text);
        // Puts the cursor after any prefilled text. For null or empty text the position is 0, so
        // length is never read on null.
        etInput.setSelection(TextUtils.isEmpty(text)?0:text.length());
        etInput.setHint(hintText);

        setRightText(getString(R.string.confirm), v -> {
            // Blank or whitespace-only input does nothing: it shows no toast, sets no result and
            // leaves the screen open.
            if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                // only digits, latin letters, CJK characters, punctuation and spaces
                if(etInput.getText().toString().trim().matches("^([0-9a-zA-Z\u4e00-\u9fa5\\p{P} ]+)$")) {
                    Intent intent = new Intent();
                    // The untrimmed text is returned, so leading and trailing spaces survive even
                    // though the check ran on the trimmed copy.
                    intent.putExtra("key_text", etInput.getText().toString());
                    setResult(RESULT_OK,intent);

                    finish();
                }else {
                    showToast("输入格式不正确,请重新输入");
                }
            }
        });
        // Asks for the soft keyboard to be shown whenever this window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
