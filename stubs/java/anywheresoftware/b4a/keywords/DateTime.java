// Stand-in for B4A's runtime: date and time keywords.
package anywheresoftware.b4a.keywords;

public class DateTime {
    /** Current time in milliseconds. */
    public static long getNow() {
        return System.currentTimeMillis();
    }
}
