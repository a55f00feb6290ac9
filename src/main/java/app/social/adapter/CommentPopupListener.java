/*
 * Handles the like/comment popup opened from a DynamicAdapter row, reading and writing the
 * adapter's lastClickTime, presenter and moreMenu fields. Like clicks are debounced and turned
 * into favour or unfavour calls for the item at the stored position. Comment clicks build a public
 * CommentConfig for the presenter.
 */
package app.social.adapter;

import android.view.View;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.widget.popup.ReplyPopupWindow;

class CommentPopupListener implements ReplyPopupWindow.ReplyListener {
    final DynamicAdapter owner;
    final int position;
    final View anchor;

    CommentPopupListener(DynamicAdapter owner, int position, View anchor) {
        this.owner = owner;
        this.position = position;
        this.anchor = anchor;
    }

    @Override
    public void onStarClick(String name) {
        // Clicks within 700 ms of the last accepted one are ignored; for example, a second tap 300
        // ms later does nothing.
        if (System.currentTimeMillis() - this.owner.lastClickTime < 700) {
            return;
        }
        this.owner.lastClickTime = System.currentTimeMillis();
        if (this.owner.getString(R.string.good).equals(name)) {
            this.owner.presenter.favourDynamic(this.owner.getData(this.position).getId(), this.position);
        } else {
            this.owner.presenter.unfavourDynamic(this.owner.getData(this.position).getId(), this.position);
        }
        this.owner.moreMenu.dismiss();
    }

    @Override
    public void onCommentClick() {
        this.owner.moreMenu.dismiss();
        // The anchor's tag holds the row position that the adapter stored while binding.
        int circlePosition = (int) this.anchor.getTag();
        CommentConfig config = new CommentConfig();
        config.setCirclePosition(circlePosition);
        config.setCommentType(CommentConfig.Type.PUBLIC);
        this.owner.presenter.refreshComment(config);
    }
}
