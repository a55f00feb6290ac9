/*
 * Reads and changes one bit of an int flag set, returning new values.
 */
package com.zalvator.edu.utils;

/**
 * 一个整数里按位保存的开关标志（index 从 0 开始）
 */
public class BitFlagUtils {

    /**
     * Example: flags 5, binary 101, has indexes 0 and 2 set, so isSet(5, 2) is true and clear(5,
     * 2) gives 1. Java uses only the low five bits of a shift count, so indexes run from 0 to 31.
     */
    public static boolean isSet(int flags, int index) {
        return (flags & (1 << index)) != 0;
    }

    public static int set(int flags, int index) {
        return flags | (1 << index);
    }

    public static int clear(int flags, int index) {
        return flags & ~(1 << index);
    }
}
