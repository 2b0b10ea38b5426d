/*
 * Treats two doubles as equal when they differ by less than 0.00001.
 */
package app.util3;

public class MathUtils {

    public static boolean approxEquals(double a, double b) {

        return a == b || Math.abs(a - b) < 0.00001;
    }
}
