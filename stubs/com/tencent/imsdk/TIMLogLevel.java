/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): TIMLogLevel; levels from INFO up log the stand-in's logins and sends.
 */
package com.tencent.imsdk;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
