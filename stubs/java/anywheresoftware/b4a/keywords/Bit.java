// Stand-in for B4A's runtime: bitwise and radix keywords.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Or(int a, int b) {
        return a | b;
    }

    public static int ParseInt(String s, int radix) {
        return Integer.parseInt(s, radix);
    }
}
