/*
 * Checks geodesic's four conversions against fixed reference points: WGS84 in both directions, and
 * a general-ellipsoid pair using the international ellipsoid's axis and flattening. It also covers
 * the UTM text form, a call by name through BA, the zone split at zero longitude and the northing
 * cap just south of the equator. Before every test a fresh converter is built and initialized. The
 * latlon and utm helpers build initialized records, which assertUtm and assertLatLon compare field
 * by field within a tolerance.
 */
package b4a.example2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import anywheresoftware.b4a.BA;
import org.junit.Before;
import org.junit.Test;

/** Reference figures from PROJ. Without _initialize every conversion gives 0, so each test covers it. */
public class GeodesicTest {
    /**
     * The tolerances are 0.1 m for eastings and northings, and 1e-5 degrees, about a metre of
     * latitude, for coordinates.
     */
    private static final double METRE = 0.1, DEGREE = 1e-5;
    /**
     * These are the semi-major axis in metres and the flattening passed to the general-ellipsoid
     * methods; 1 / 297.0 divides in floating point, where 1 / 297 would be integer zero.
     */
    private static final double INTL_A = 6378388, INTL_F = 1 / 297.0;
    private geodesic converter;

    @Before
    public void initialize() throws Exception {
        converter = new geodesic();
        // A BA with a null target is enough for conversions; only the by-name test needs a BA
        // whose target is the converter.
        converter._initialize(new BA(null, null, null, "test"));
    }

    private static geodesic._latlon latlon(double lat, double lon) {
        geodesic._latlon p = new geodesic._latlon();
        p.Initialize();
        p.Lat = lat;
        p.Lon = lon;
        return p;
    }

    private static geodesic._utm utm(int zone, boolean north, double x, double y) {
        geodesic._utm p = new geodesic._utm();
        p.Initialize();
        p.UtmXZone = zone;
        p.NorthHemisphere = north;
        p.X = x;
        p.Y = y;
        return p;
    }

    /**
     * Zone and hemisphere must match exactly, while X and Y need only agree within METRE.
     */
    private static void assertUtm(int zone, boolean north, double x, double y, geodesic._utm actual) {
        assertEquals(zone, actual.UtmXZone);
        assertEquals(north, actual.NorthHemisphere);
        assertEquals(x, actual.X, METRE);
        assertEquals(y, actual.Y, METRE);
    }

    private static void assertLatLon(double lat, double lon, geodesic._latlon actual) {
        assertEquals(lat, actual.Lat, DEGREE);
        assertEquals(lon, actual.Lon, DEGREE);
    }

    @Test
    public void wgs84LatLonToUtm() throws Exception {
        // Longitude 4 lies in zone 31 and 18.4 in zone 34, and a negative latitude must clear
        // NorthHemisphere.
        assertUtm(31, true, 568649.705, 5761510.317, converter._wgs84latlontoutm(latlon(52, 4)));
        assertUtm(34, false, 259583.222, 6245888.045, converter._wgs84latlontoutm(latlon(-33.9, 18.4)));
        // Half a degree off the central meridian the inverse undoes the easting to well under a millimetre.
        assertEquals(3.5, converter._wgs84utmtolatlon(converter._wgs84latlontoutm(latlon(10, 3.5))).Lon, 1e-9);
    }

    @Test
    public void wgs84UtmToLatLon() throws Exception {
        // These are the same two points as the forward test, so they check that both directions
        // agree.
        assertLatLon(52, 4, converter._wgs84utmtolatlon(utm(31, true, 568649.705, 5761510.317)));
        assertLatLon(-33.9, 18.4, converter._wgs84utmtolatlon(utm(34, false, 259583.222, 6245888.045)));
    }

    @Test
    public void anyEllipsoidLatLonToUtm() throws Exception {
        // Longitude -3.7 falls in zone 30, the same zone number the WGS84 rule gives for it.
        assertUtm(30, true, 440595.387, 4472467.210, converter._latlontoutm(INTL_A, INTL_F, latlon(40.4, -3.7)));
    }

    @Test
    public void anyEllipsoidUtmToLatLon() throws Exception {
        geodesic._utm xy = utm(30, true, 440595.387, 4472467.210);
        assertLatLon(40.4, -3.7, converter._utmtolatlon(INTL_A, INTL_F, xy));
    }

    @Test
    public void toStringNamesFieldsWithValues() throws Exception {
        geodesic._utm xy = converter._wgs84latlontoutm(latlon(52, 4));
        // X and Y are taken from the result itself, so only the format and field order are tested,
        // not the numbers.
        assertEquals("[IsInitialized=true, UtmXZone=31, X=" + xy.X + ", NorthHemisphere=true, Y=" + xy.Y + "]",
                xy.toString());
    }

    @Test
    public void subCalledByNameThroughRuntime() throws Exception {
        // This BA targets the converter, and loadHtSubs keys _wgs84latlontoutm as wgs84latlontoutm
        // so raiseEvent2 can find it.
        BA ba = new BA(null, converter, null, "b4a.example2.geodesic");
        ba.loadHtSubs(geodesic.class);
        Object sender = new Object();
        geodesic._utm byName = (geodesic._utm) ba.raiseEvent2(sender, false, "wgs84latlontoutm", false, latlon(52, 4));
        // The stub's raiseEvent2 never sets senderHolder, so the sender must be recorded on the
        // call path inside geodesic.
        assertSame(sender, BA.senderHolder.get());
        // The results are compared as text because the two calls return distinct objects.
        assertEquals(converter._wgs84latlontoutm(latlon(52, 4)).toString(), byName.toString());
    }

    @Test
    public void zoneRuleSplitsAtZeroLongitude() throws Exception {
        // Longitude 0 lands in zone 30, so the boundary belongs to the western zone, while 3
        // degrees east moves to 31.
        assertEquals(30, converter._wgs84latlontoutm(latlon(10, 0)).UtmXZone);
        assertEquals(30, converter._wgs84latlontoutm(latlon(10, -3)).UtmXZone);
        assertEquals(31, converter._wgs84latlontoutm(latlon(10, 3)).UtmXZone);
    }

    @Test
    public void northingCappedJustSouthOfEquator() throws Exception {
        // A zero tolerance with 9999999 shows that a point a hair south of the equator is capped
        // there instead of reaching 10000000.
        assertEquals(9999999, converter._wgs84latlontoutm(latlon(-1e-7, 3)).Y, 0);
    }
}
