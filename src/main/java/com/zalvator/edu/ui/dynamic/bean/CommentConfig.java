/*
 * Mutable holder describing where a new comment goes. The caller sets the fields one by one, and
 * commentType stays null until it is set, so readers must handle a missing type.
 */
package com.zalvator.edu.ui.dynamic.bean;

/**
 * 一次评论输入的目标：哪条动态（circlePosition）、公开评论还是回复某条评论（commentPosition）
 */
public class CommentConfig {

    /**
     * PUBLIC comments on the post itself; REPLY answers the comment at commentPosition.
     */
    public enum Type {
        PUBLIC, REPLY
    }

    private int circlePosition;
    /**
     * Both positions default to 0 until they are set, which is also a valid first index.
     */
    private int commentPosition;
    private Type commentType;
    private DynamicUser replyUser;

    public CommentConfig() {
    }

    public int getCirclePosition() {
        return circlePosition;
    }

    public void setCirclePosition(int circlePosition) {
        this.circlePosition = circlePosition;
    }

    public int getCommentPosition() {
        return commentPosition;
    }

    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }

    public Type getCommentType() {
        return commentType;
    }

    public void setCommentType(Type commentType) {
        this.commentType = commentType;
    }

    public void setReplyUser(DynamicUser replyUser) {
        this.replyUser = replyUser;
    }
}
