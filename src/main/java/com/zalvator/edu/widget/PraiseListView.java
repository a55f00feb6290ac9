/*
 * Renders a list of users as one line of text: a star image followed by comma-separated user
 * names. Each name carries a UserNameSpan built from this view, the praise colour and the name's
 * index in the data list. Every rebuild also installs a ClickableSpanMovement created with the
 * selected colour. Both colours come from styled attributes and fall back to colour resources.
 */
package com.zalvator.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import lib.ui.kit.AttrStyleables;
import app.text.span.ClickableSpanMovement;

import com.zalvator.edu.R;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.ui.dynamic.bean.DynamicUser;

import java.util.List;

/**
 * 点赞列表控件类
 */

public class PraiseListView extends AppCompatTextView {
    private int praiseColor;
    private int selectedColor;
    private List<DynamicInfoUser> datas; // 数据

    public OnPraiseItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnPraiseItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The field is package-private, so code in the same package can read it directly.
     */
    OnPraiseItemClickListener onItemClickListener;

    /**
     * With no attributes, both colours fall back to their colour resources.
     */
    public PraiseListView(Context context) {
        super(context);
        readAttributes(null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, AttrStyleables.PraiseListView, 0, 0
        );
        try {
            // Index 0 of the styleable is the colour given to the name spans, and index 1 is the
            // colour given to the movement method.
            praiseColor = a.getColor(0, getResources().getColor(R.color.praise_item_default));
            selectedColor = a.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            a.recycle();
        }
    }

    public List<DynamicInfoUser> getDatas() {
        return datas;
    }

    public void setDatas(List<DynamicInfoUser> datas) {
        this.datas = datas;
        // Setting a list rebuilds the whole text. Later changes to the same list show only after
        // updateText is called again.
        updateText();
    }

    public void updateText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null or empty list produces empty text, without the star.
        if (datas != null && datas.size() > 0) {
            builder.append(createStarSpan());
            // The length after the star marks where the names begin, so a comma is added only
            // before the second and later names.
            int starLength = builder.length();
            for (int i = 0; i < datas.size(); i++) {
                DynamicUser item = datas.get(i).getUser();
                // Entries without a user are skipped, but i still advances, so each span keeps its
                // index into datas. For [A, null, B] the text is the star, then A, B, and B's span
                // holds position 2.
                if (item != null) {
                    if (builder.length() > starLength) {
                        builder.append(", ");
                    }
                    builder.append(createNameSpan(item.getUserName(), i));
                }
            }
        }

        setText(builder);
        setMovementMethod(new ClickableSpanMovement(selectedColor));
    }

    private SpannableString createStarSpan() {
        String text = "    ";
        SpannableString imgSpanText = new SpannableString(text);
        // The image replaces only the first of the four spaces; the other three remain as a gap
        // between the star and the first name.
        imgSpanText.setSpan(new ImageSpan(MyApplication.getAppContext(), R.mipmap.ic_star_sel, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return imgSpanText;
    }

    @NonNull
    private SpannableString createNameSpan(String text, int position) {
        SpannableString subjectSpanText = new SpannableString(text);
        // The span covers the whole name, from index 0 to its length.
        subjectSpanText.setSpan(new UserNameSpan(
                        this,
                        praiseColor,
                        position),
                0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    /**
     * 点赞列表项点击监听
     */
    public interface OnPraiseItemClickListener {

        /**
         * 点击事件
         *
         *  item位置
         */
        void onClick(int position);
    }
}
