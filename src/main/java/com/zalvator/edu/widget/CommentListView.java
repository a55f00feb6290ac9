/*
 * Shows a list of comments as stacked rows, each a single text line of the form "user 回复 target:
 * content" in which the user names are clickable spans. setDatas stores the list and calls
 * refreshItems, which removes every row and inflates a new one per comment through createItemView.
 * Link and pressed colours are read once from theme attributes when the view is built. Row clicks
 * and long clicks go to the item listeners only when the shared ClickableSpanMovement reports
 * through getPassToTv that the touch did not land on a span, so tapping a name opens the user page
 * instead of firing the row listener.
 */
package com.zalvator.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvator.edu.AppRes;
import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.message.activity.UserInfoActivity;
import com.zalvator.edu.ui.message.bean.DynamicComment;
import com.zalvator.edu.utils.SpannableUtils;

import app.text.span.ClickableSpanMovement;
import app.text.span.ColorClickableSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListView extends LinearLayout {

    private LayoutInflater inflater;
    private int linkColor;
    private int pressedColor;
    private Context context;
    /**
     * Null until setDatas is called; refreshItems treats null the same as an empty list.
     */
    private List<DynamicComment> datas;

    /**
     * Read inside the row lambdas at click time, so a listener set after the rows are built still
     * receives clicks without a refresh.
     */
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public interface ItemClickListener {
        public void onItemClick(int position);
    }

    public interface ItemLongClickListener {
        public void onItemLongClick(int position);
    }

    public ItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public ItemLongClickListener getOnItemLongClickListener() {
        return itemLongClickListener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener onItemLongClickListener) {
        itemLongClickListener = onItemLongClickListener;
    }

    /**
     * A null list becomes an empty one, so getDatas returns non-null after this call. The list is
     * stored as passed, and changing it later shows nothing until refreshItems is called.
     */
    public void setDatas(List<DynamicComment> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        this.datas = datas;
        refreshItems();
    }

    public List<DynamicComment> getDatas() {
        return datas;
    }

    public CommentListView(Context context) {
        super(context);
        this.context = context;
        readAttributes(null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * Index 0 of the PraiseListView styleable is the name colour and index 1 the pressed colour,
     * each falling back to an app colour. The TypedArray is recycled in finally so it is released
     * even if a read throws.
     */
    protected void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, AppRes.StyleableAttrs.PraiseListView, 0, 0);
        try {
            linkColor = typedArray.getColor(0, getResources().getColor(R.color.praise_item_default));
            pressedColor = typedArray.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * All rows are removed first, so an empty or null list leaves the view blank rather than
     * showing old rows.
     */
    public void refreshItems() {
        removeAllViews();
        if (datas == null || datas.size() == 0) {
            return;
        }

        // One params object is shared by every row: full width, height from content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final int size = datas.size();
        for (int i = 0; i < size; i++) {
            View views = createItemView(i);
            if (views == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            addView(views, i, params);
        }
    }

    /**
     * The inflater is created on first use and reused for every later row. Inflating with a null
     * parent leaves the row without layout params, so the params passed to addView in refreshItems
     * are the ones applied.
     */
    private View createItemView(final int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }

        View view = inflater.inflate(R.layout.item_comment, null, false);
        TextView textView = view.findViewById(R.id.commentTv);

        final ClickableSpanMovement movement = new ClickableSpanMovement(this.pressedColor, this.pressedColor);
        final DynamicComment comment = datas.get(position);
        // A missing user or reply target leaves empty strings, and the " 回复 " part is added only
        // when the target name is non-empty, so a plain comment reads "name: content".
        String userName = "";
        String userId = "";
        if (comment.getUser() != null) {
            userName = comment.getUser().getUserName();
            userId = comment.getUser().getUserId();
        }
        String replayName = "";
        String replayId = "";
        if (comment.getToReplyUser() != null) {
            replayName = comment.getToReplyUser().getUserName();
            replayId = comment.getToReplyUser().getUserId();
        }
        SpannableStringBuilder mSb = new SpannableStringBuilder();
        mSb.append(createUserSpan(userName, userId));
        if (!TextUtils.isEmpty(replayName)) {
            mSb.append(" 回复 ");
            mSb.append(createUserSpan(replayName, replayId));
        }
        mSb.append(": ");
        String comment_content = comment.getContent();
        // The content is run through SpannableUtils.linkifyText, and those spans also go through
        // the shared movement.
        mSb.append(SpannableUtils.linkifyText(context, comment_content));
        textView.setText(mSb);
        textView.setMovementMethod(movement);
        textView.setOnClickListener(v -> {
            if (movement.getPassToTv() && itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        // The long click is consumed only when the touch was not on a span; otherwise it returns
        // false so the span handles the touch.
        textView.setOnLongClickListener(v -> {
            if (movement.getPassToTv()){
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(position);
                }
                return true;
            }
            return false;
        });
        return view;
    }

    /**
     * 创建可点击的用户名，点击打开用户信息页
     */
    private SpannableString createUserSpan(String userName, String userId) {
        // The span covers the whole name, so an empty name gives a zero-length span that cannot be
        // tapped. The click casts the stored context to BaseActivity, so this view needs to be
        // created with such an activity as its context.
        SpannableString spanTextUserName = new SpannableString(userName);
        spanTextUserName.setSpan(new ColorClickableSpan(linkColor) {
            @Override
            public void onClick(View widget) {
                UserInfoActivity.start((BaseActivity) CommentListView.this.context, userId);
            }
        }, 0, spanTextUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanTextUserName;
    }
}
