/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): TIMElemType, the kind of a message element.
 */
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Custom, Face
}
