/*
 * Boxed Integer values for a flag that is on (1) or off (0).
 */
package com.zalvator.edu.constants;

public class Constants {
    public static final Integer FLAG_ON = 1;
    public static final Integer FLAG_OFF = 0;
}
