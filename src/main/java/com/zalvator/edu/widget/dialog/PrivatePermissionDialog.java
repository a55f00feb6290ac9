/*
 * Builds the message from string resources, appends two link texts as clickable spans and wires
 * the two buttons; every action goes to the listener given to newInstance. Create the dialog only
 * through newInstance, because bindView calls the listener without a null check.
 */
package com.zalvator.edu.widget.dialog;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.widget.dialog.base.BaseDialog;

import app.text.span.ClickableSpanMovement;
import app.text.span.ColorClickableSpan;

/**
 * 隐私政策提示：同意、不同意，以及《隐私政策》《用户协议》两个链接。
 */
public class PrivatePermissionDialog extends BaseDialog {

    private PrivatePermissionListener listener;

    public static PrivatePermissionDialog newInstance(PrivatePermissionListener listener) {
        PrivatePermissionDialog dialog = new PrivatePermissionDialog();
        dialog.listener = listener;
        // Outside taps and the back key do not close it, since BaseDialog applies this setting in
        // onStart; the user must pick a button.
        dialog.setOutCancel(false);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_private_permission;
    }

    @Override
    protected void bindView(View view) {
        SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.private_permission_message));
        appendLink(text, getString(R.string.private_permission_link), v -> listener.openPrivatePermissionPage());
        // Separator between the two links. It lies outside both spans, so it is not clickable.
        text.append("、");
        appendLink(text, getString(R.string.user_agreement_link), v -> listener.openUserAgreementPage());
        TextView messageView = view.findViewById(R.id.tv_message);
        messageView.setText(text);
        // Without a movement method, the TextView does not pass taps on to its clickable spans.
        messageView.setMovementMethod(new ClickableSpanMovement());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // Dismisses before calling back, so the listener acts with this dialog already
            // closing.
            dismiss();
            listener.onPrivatePermissionRefused();
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            listener.agreePrivatePermission();
        });
    }

    private static void appendLink(SpannableStringBuilder text, String link, View.OnClickListener onClick) {
        // The span runs from the old end to the new end. Appending a 4-character link to 10
        // characters of text spans 10 to 14. EXCLUSIVE_EXCLUSIVE keeps text appended later, such
        // as the separator, out of the span.
        int start = text.length();
        text.append(link);
        text.setSpan(new ColorClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.onClick(widget);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface PrivatePermissionListener {
        void agreePrivatePermission();

        void onPrivatePermissionRefused();

        void openPrivatePermissionPage();

        void openUserAgreementPage();
    }
}
