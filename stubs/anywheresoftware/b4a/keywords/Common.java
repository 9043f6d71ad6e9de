// Stand-in for the anywheresoftware.b4a runtime: the keywords geodesic uses, on java.lang.Math.
package anywheresoftware.b4a.keywords;

public class Common {
    public static final double PI = Math.PI;
    public static final boolean True = true;
    public static final boolean False = false;

    public static double Sin(double radians) {
        return Math.sin(radians);
    }

    public static double Cos(double radians) {
        return Math.cos(radians);
    }

    public static double Sqrt(double value) {
        return Math.sqrt(value);
    }
}
