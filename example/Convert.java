// Converts the WGS84 latitude and longitude given as its two arguments to UTM and back, doing the
// host's part: a process BA, then a geodesic initialized with it.
import anywheresoftware.b4a.BA;
import b4a.example2.geodesic;

public class Convert {
    public static void main(String[] args) throws Exception {
        // Both BA arguments besides the name are null, since geodesic only needs a process BA to
        // receive in _initialize.
        BA processBA = new BA(null, null, null, "Convert");
        geodesic converter = new geodesic();
        // Must run before either conversion below, and both conversions use this one instance.
        converter._initialize(processBA);
        geodesic._latlon point = new geodesic._latlon();
        // Initialize is called before the fields are set, as the test helpers also do.
        point.Initialize();
        // args[0] is the latitude and args[1] the longitude, in decimal degrees; a missing
        // argument throws ArrayIndexOutOfBoundsException and a non-number throws
        // NumberFormatException.
        point.Lat = Double.parseDouble(args[0]);
        point.Lon = Double.parseDouble(args[1]);
        geodesic._utm utm = converter._wgs84latlontoutm(point);
        System.out.println(utm);
        // Printing the round trip lets the output be checked against the two arguments.
        System.out.println(converter._wgs84utmtolatlon(utm));
    }
}
