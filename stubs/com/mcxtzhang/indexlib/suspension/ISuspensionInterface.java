/*
 * Stand-in for SuspensionIndexBar's ISuspensionInterface (com.mcxtzhang:indexlib, not served on
 * Maven Central): an item of a list grouped under suspension (section) titles.
 */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** 是否需要显示悬停 title */
    boolean isShowSuspension();

    /** 悬停的 title */
    String getSuspensionTag();
}
