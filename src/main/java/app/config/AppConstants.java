/*
 * Holds a mutable public counter and boxed Integer values 1 and 0.
 */
package app.config;

public class AppConstants {
    public static long count = 0;

    public static final Integer one = 1;
    public static final Integer zero = 0;

}
