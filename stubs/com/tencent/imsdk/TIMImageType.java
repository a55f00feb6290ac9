/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): TIMImageType, the size of an image of an image element.
 */
package com.tencent.imsdk;

public enum TIMImageType {
    Original, Thumb, Large
}
