/*
 * Binds SingleDynamicActivity's views. The constructor looks up each view by id in the root view,
 * casts it to the field's type and assigns it to the activity field. It also attaches click
 * listeners to the input field, emoji button, send button and inform block. Those four views are
 * kept in fields so unbind can remove their listeners after clearing every bound field and the
 * target. Calling unbind a second time throws.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.CommentListView;
import com.zalvator.edu.widget.MultiImageView;
import com.zalvator.edu.widget.PraiseListView;
import com.zalvator.edu.widget.RoundImageView;

/**
 * ViewBinding for activity
 */
public class SingleDynamicActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set in the constructor and cleared by unbind. Null here marks bindings that are already
     * released.
     */
    private SingleDynamicActivity target;


    /**
     * Held only so unbind can detach the click listener set on the input field.
     */
    private View etInputView;


    /**
     * Held only so unbind can detach the emoji button's listener.
     */
    private View emojiView;


    /**
     * Held only so unbind can detach the send button's listener.
     */
    private View sendMsgView;


    /**
     * Held only so unbind can detach the inform block's listener.
     */
    private View informView;

    @UiThread
    public SingleDynamicActivity_ViewBinding(final SingleDynamicActivity target, View view) {

        // The base binding runs first, then this class fills the activity's own fields.
        super(target, view);
        this.target = target;
        // Butter Knife's findRequired helpers throw IllegalStateException when the id is absent
        // from the layout. The quoted text names the field in that message.
        target.ivUserIcon = Utils.findRequiredViewAsType(view, R.id.iv_user_icon, "field 'ivUserIcon'", RoundImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'ivImg'", MultiImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.praiseListView = Utils.findRequiredViewAsType(view, R.id.praiseListView, "field 'praiseListView'", PraiseListView.class);
        target.commentList = Utils.findRequiredViewAsType(view, R.id.commentList, "field 'commentList'", CommentListView.class);
        target.digCommentBody = Utils.findRequiredViewAsType(view, R.id.digCommentBody,
                "field 'digCommentBody'", LinearLayout.class);
        target.linDig = Utils.findRequiredView(view, R.id.lin_dig, "field 'linDig'");
        // The view is fetched once as a plain View. It keeps a reference for the listener and is
        // then cast for the EditText field.
        View view_et_input = Utils.findRequiredView(view, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
        target.etInput = Utils.castView(view_et_input, R.id.et_input, "field 'etInput'", EditText.class);

        this.etInputView = view_et_input;
        // The listener gets this binding and the activity, and each click on the field calls
        // onViewClicked.
        view_et_input.setOnClickListener(new ViewBindingClickListener(this, target));

        View view_emoji_input = Utils.findRequiredView(view,R.id.iv_input_emoji, "field 'ivInputEmoji' and method 'onEmojiClicked'");
        target.ivInputEmoji = Utils.castView(view_emoji_input, R.id.iv_input_emoji, "field 'ivInputEmoji'", ImageView.class);

        this.emojiView = view_emoji_input;
        // The emoji button's listener is a separate class that receives the same binding and
        // activity.
        view_emoji_input.setOnClickListener(new SingleDynamicEmojiClickListener(this, target));

        View view_send_msg = Utils.findRequiredView(view,R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
        target.tvSendMsg = Utils.castView(view_send_msg, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);

        this.sendMsgView = view_send_msg;
        // The send button's listener also receives the binding and the activity.
        view_send_msg.setOnClickListener(new SingleDynamicViewClickListener(this, target));

        target.relativeLayout = Utils.findRequiredViewAsType(view, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.flInputContent = Utils.findRequiredViewAsType(view, R.id.fl_input_content, "field 'flInputContent'", FrameLayout.class);
        target.llInput = Utils.findRequiredViewAsType(view, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(view, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.tvSum = Utils.findRequiredViewAsType(view, R.id.tv_sum, "field 'tvSum'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
        View view_info = Utils.findRequiredView(view,R.id.ll_inform, "field 'llInform' and method 'onViewClicked'");
        target.llInform = Utils.castView(view_info,R.id.ll_inform, "field 'llInform'", LinearLayout.class);
        this.informView = view_info;
        // The inform block gets its own listener class, built the same way as the others.
        view_info.setOnClickListener(new SingleDynamicBackClickListener(this, target));

        target.view = Utils.findRequiredViewAsType(view,R.id.view, "field 'view'", LinearLayout.class);
    }

    /**
     * The target is cleared before its fields, so a second call hits the null check. Listeners are
     * detached so the kept views no longer call into the activity.
     */
    @Override
    public void unbind() {
        SingleDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserIcon = null;
        target.tvUserName = null;
        target.tvContent = null;
        target.ivImg = null;
        target.tvDate = null;
        target.tvDelete = null;
        target.ivMore = null;
        target.praiseListView = null;
        target.commentList = null;
        target.digCommentBody = null;
        target.linDig = null;
        target.etInput = null;
        target.ivInputEmoji = null;
        target.tvSendMsg = null;
        target.relativeLayout = null;
        target.flInputContent = null;
        target.llInput = null;
        target.scroll = null;
        target.tvSum = null;
        target.tvCount = null;
        target.llInform = null;
        target.view = null;

        etInputView.setOnClickListener(null);
        etInputView = null;

        emojiView.setOnClickListener(null);
        emojiView = null;
        sendMsgView.setOnClickListener(null);
        sendMsgView = null;
        informView.setOnClickListener(null);
        informView = null;

        // The base unbind runs last, after this class has released its own fields.
        super.unbind();
    }
}
