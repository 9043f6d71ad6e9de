/*
 * Converts between geographic latitude/longitude in degrees and UTM zone, easting and northing on
 * a reference ellipsoid given by its semi-major axis and flattening. Both directions derive the
 * semi-minor axis, the eccentricities and the five meridional arc coefficients the same way. The
 * forward path uses _sphtmd and _sphsn, and the inverse path also uses _sphsr to refine a
 * footpoint latitude. The WGS84 wrappers supply fixed ellipsoid values. _class_globals must run
 * through _initialize first, because the degree/radian factors and UTM constants are zero until
 * then.
 */
package b4a.example2;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class geodesic extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static sub lookup table, filled by the first instance to initialize and reused by every
     * later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only once per instance and then runs _class_globals, directly by
     * reflection in shell mode and otherwise as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example2.geodesic");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.example2.geodesic.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
public double _fe = 0;
public double _ok = 0;
public double _deg2rad = 0;
public double _rad2deg = 0;
public b4a.example.dateutils _dateutils = null;
public b4a.example2.main _main = null;
public b4a.example2.httputils2service _httputils2service = null;
/**
 * Geographic point in degrees: Lat is positive north and Lon is positive east.
 */
public static class _latlon{
public boolean IsInitialized;
public double Lat;
public double Lon;
public void Initialize() {
IsInitialized = true;
Lat = 0;
Lon = 0;
}
@Override
 public String toString() {
		return BA.TypeToString(this, false);
	}}
/**
 * UTM position in metres; UtmXZone is the 1–60 longitude zone and NorthHemisphere selects the
 * false northing.
 */
public static class _utm{
public boolean IsInitialized;
public int UtmXZone;
public double X;
public boolean NorthHemisphere;
public double Y;
public void Initialize() {
IsInitialized = true;
UtmXZone = 0;
X = 0;
NorthHemisphere = false;
Y = 0;
}
@Override
 public String toString() {
		return BA.TypeToString(this, false);
	}}
public String  _class_globals() throws Exception{
// false easting and UTM scale factor
_fe = 500000;
_ok = 0.9996;
// After this, _deg2rad is about 0.01745 and _rad2deg is about 57.2958.
_deg2rad = anywheresoftware.b4a.keywords.Common.PI/180;
_rad2deg = 1/_deg2rad;
return "";
}
/**
 * Returns sqrt(1 - e²·sin²φ) with φ in radians, which is the shared denominator of both curvature
 * radii.
 */
public double  _denom(double _esquared,double _lat) throws Exception{
double _sin = anywheresoftware.b4a.keywords.Common.Sin(_lat);
return anywheresoftware.b4a.keywords.Common.Sqrt(1-_esquared*(_sin*_sin));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
// _flattening is the ellipsoid flattening f; 1/f is derived from it below.
public b4a.example2.geodesic._utm  _latlontoutm(double _semimaj,double _flattening,b4a.example2.geodesic._latlon _p) throws Exception{
double _a = 0;
int _longzone = 0;
b4a.example2.geodesic._utm _xy = null;
double _lat = 0;
double _lon = 0;
double _invflattening = 0;
double _semimin = 0;
double _ee = 0;
double _ep2 = 0;
double _n = 0;
double _n2 = 0;
double _n3 = 0;
double _n4 = 0;
double _n5 = 0;
double _t1 = 0;
double _t2 = 0;
double _t3 = 0;
double _t4 = 0;
double _t5 = 0;
double _falsenorthing = 0;
double _m = 0;
double _sn = 0;
double _sinlat = 0;
double _cs = 0;
double _tn = 0;
double _tn2 = 0;
double _c = 0;
double _aa = 0;
double _aa2 = 0;
double _aa3 = 0;
double _aa4 = 0;
double _yv = 0;
double _xv = 0;
_xy = new b4a.example2.geodesic._utm();
// Zone numbers come from truncation toward zero, so each side of the prime meridian needs its own
// offset. For example, Lon -75 gives -12.5, truncated to -12, plus 30, which is zone 18. Lon 10
// gives 1, plus 31, which is zone 32.
if (_p.Lon<=0) { 
_longzone = _fix(_p.Lon/6)+30;}
else {
_longzone = _fix(_p.Lon/6)+31;};
_xy.Initialize();
if (_p.Lat>=0) { 
_xy.NorthHemisphere = anywheresoftware.b4a.keywords.Common.True;}
else {
_xy.NorthHemisphere = anywheresoftware.b4a.keywords.Common.False;};
_lat = _p.Lat*_deg2rad;
_lon = _p.Lon*_deg2rad;
_a = _semimaj;
// For WGS84, f = 0.003352810665 gives 1/f ≈ 298.257, and b ≈ 6356752 m.
_invflattening = 1/_flattening;
// semi-minor axis
_semimin = (_invflattening-1)*_a/_invflattening;
// First eccentricity squared, (a²-b²)/a².
_ee = _calculateesquared(_a,_semimin);
_ep2 = _calculatee2squared(_a,_semimin);
// n = (a-b)/(a+b); its powers up to n⁵ feed the arc series below.
_n = (_a-_semimin)/(_a+_semimin);
_n2 = _n*_n;
_n3 = _n2*_n;
_n4 = _n3*_n;
_n5 = _n4*_n;
// meridional arc coefficients
_t1 = (1-_n+(_n2-_n3)*5/4+81*(_n4-_n5)/64)*_a;
_t2 = _a*3*(_n-_n2+7*(_n3-_n4)/8+55*_n5/64)/2;
_t3 = 15*_a*(_n2-_n3+3*(_n4-_n5)/4)/16;
_t4 = 35*_a*(_n3-_n4+_n5*11/16)/48;
_t5 = 315*_a*(_n4-_n5)/512;
// false northing for the southern hemisphere
if ((_lat<0)) { 
_falsenorthing = 10000000;}
else {
_falsenorthing = 0;};
_m = _sphtmd(_t1,_t2,_t3,_t4,_t5,_lat);
// Radius of curvature in the prime vertical, N, at this latitude.
_sn = _sphsn(_a,_ee,_lat);
_sinlat = anywheresoftware.b4a.keywords.Common.Sin(_lat);
_cs = anywheresoftware.b4a.keywords.Common.Cos(_lat);
_tn = _sinlat/_cs;
_tn2 = _tn*_tn;
_c = _ep2*(_cs*_cs);
// Longitude offset from the zone's central meridian, zone·6-183 degrees. Zone 18 gives a central
// meridian of -75°.
_aa = (_lon-(_longzone*6-183)*_deg2rad);
_aa2 = _aa*_aa;
_aa3 = _aa2*_aa;
_aa4 = _aa3*_aa;
_yv = _falsenorthing+_m*_ok+_sinlat*_sn*_cs*_ok/2*_aa2+_sinlat*_sn*(_cs*_cs*_cs)*_ok*(5-_tn2+9*_c+_c*_c*4)/24*_aa4+_aa4*_aa*_aa;
_xv = _fe+_aa*(_cs*_sn*_ok)+_aa3*(_sn*(_cs*_cs*_cs)*_ok*(1-_tn2+_c)/6);
// Clamps the northing so it stays below the 10,000,000 m southern false northing.
if (_yv>9999999) { 
_yv = 9999999;};
_xy.X = _xv;
_xy.Y = _yv;
_xy.UtmXZone = _longzone;
return _xy;
}
// truncates toward zero
public int  _fix(double _org) throws Exception{
// Java's cast truncates, so -12.5 becomes -12 rather than -13.
return (int) _org;
}
public double  _sphsn(double _semimaj,double _esquared,double _lat) throws Exception{
double _sin = anywheresoftware.b4a.keywords.Common.Sin(_lat);
return _semimaj/anywheresoftware.b4a.keywords.Common.Sqrt(1-_esquared*(_sin*_sin));
}
/**
 * Meridional radius of curvature M = a(1-e²)/den³.
 */
public double  _sphsr(double _semimaj,double _esquared,double _lat) throws Exception{
double _den = _denom(_esquared,_lat);
return _semimaj*(1-_esquared)/(_den*_den*_den);
}
/**
 * Meridian arc length from the equator to latitude _lat in radians, computed as a sine series in
 * the even multiples of the latitude.
 */
public double  _sphtmd(double _t1,double _t2,double _t3,double _t4,double _t5,double _lat) throws Exception{
return _t1*_lat-_t2*anywheresoftware.b4a.keywords.Common.Sin(2*_lat)+_t3*anywheresoftware.b4a.keywords.Common.Sin(4*_lat)-_t4*anywheresoftware.b4a.keywords.Common.Sin(6*_lat)+_t5*anywheresoftware.b4a.keywords.Common.Sin(8*_lat);
}
// _flattening is the ellipsoid flattening f; 1/f is derived from it below.
public b4a.example2.geodesic._latlon  _utmtolatlon(double _semimaj,double _flattening,b4a.example2.geodesic._utm _p) throws Exception{
double _invflattening = 0;
double _semimin = 0;
double _ee = 0;
double _ep2 = 0;
double _a = 0;
double _n = 0;
double _n2 = 0;
double _n3 = 0;
double _n4 = 0;
double _n5 = 0;
double _t1 = 0;
double _t2 = 0;
double _t3 = 0;
double _t4 = 0;
double _t5 = 0;
double _falsenorthing = 0;
double _m = 0;
double _mu = 0;
double _sr = 0;
double _sn = 0;
double _sinlat = 0;
double _cs = 0;
double _tn = 0;
double _tn2 = 0;
double _c = 0;
double _dx = 0;
double _t01 = 0;
double _t02 = 0;
double _latrad = 0;
double _longorg = 0;
double _longitude = 0;
int _i = 0;
b4a.example2.geodesic._latlon _result = null;
_invflattening = 1/_flattening;
// semi-minor axis
_semimin = (_invflattening-1)*_semimaj/_invflattening;
_ee = _calculateesquared(_semimaj,_semimin);
_ep2 = _calculatee2squared(_semimaj,_semimin);
_a = _semimaj;
_n = (_a-_semimin)/(_a+_semimin);
_n2 = _n*_n;
_n3 = _n2*_n;
_n4 = _n3*_n;
_n5 = _n4*_n;
// meridional arc coefficients
_t1 = _a*(1-_n+5*(_n2-_n3)/4+(81*(_n4-_n5))/64);
_t2 = 3*_a*(_n-_n2+7*(_n3-_n4)/8+55*_n5/64)/2;
_t3 = 15*_a*(_n2-_n3+3*(_n4-_n5)/4)/16;
_t4 = 35*_a*(_n3-_n4+11*_n5/16)/48;
_t5 = 315*_a*(_n4-_n5)/512;
_falsenorthing = 0;
if ((_p.NorthHemisphere==anywheresoftware.b4a.keywords.Common.False)) { 
_falsenorthing = 10000000;};
// Removes the false northing and the scale factor to get the true meridian arc length.
_m = (_p.Y-_falsenorthing)/_ok;
// The first guess divides the arc by M at the equator, treating the meridian as a circle.
_mu = _m/_sphsr(_a,_ee,0);
// refine the footpoint latitude
// Runs exactly five correction steps, i from 0 to 4, with no convergence test.
for (_i = 0; _i <= 4; _i++) {
// Each step adds the arc error divided by the local meridional radius, a Newton-style correction
// of the footpoint latitude.
_mu = _mu+(_m-_sphtmd(_t1,_t2,_t3,_t4,_t5,_mu))/_sphsr(_a,_ee,_mu);
 }
_sr = _sphsr(_a,_ee,_mu);
_sn = _sphsn(_a,_ee,_mu);
_sinlat = anywheresoftware.b4a.keywords.Common.Sin(_mu);
_cs = anywheresoftware.b4a.keywords.Common.Cos(_mu);
_tn = _sinlat/_cs;
_tn2 = _tn*_tn;
_c = _ep2*(_cs*_cs);
// Easting relative to the central meridian; X = 500000 gives 0.
_dx = (_p.X-_fe);
_t01 = _tn/(_sr*2*_sn*(_ok*_ok))*(_dx*_dx);
_t02 = _dx*_dx*_dx*_dx*(_tn*(3*_tn2+5+_c-_c*_c*4-9*_tn2*_c)/(_sr*24*(_sn*_sn*_sn)*(_ok*_ok*_ok*_ok)));
_latrad = _mu-_t01+_t02;
// Zone 32 gives a central meridian of 6·32-183 = 9°.
_longorg = (6*_p.UtmXZone-183.0)*_deg2rad;
_longitude = _longorg+(_dx*(1/(_sn*_cs*_ok))-(_dx*_dx*_dx)*((_tn2*2+1+_c)/((_sn*_sn*_sn)*6*_cs*(_ok*_ok*_ok))));
// The series works in radians, so results are converted back to degrees here.
_latrad = _latrad*_rad2deg;
_longitude = _longitude*_rad2deg;
_result = new b4a.example2.geodesic._latlon();
_result.Initialize();
_result.Lat = _latrad;
_result.Lon = _longitude;
return _result;
}
/**
 * Forward conversion on the WGS84 ellipsoid, with a = 6378137 m.
 */
public b4a.example2.geodesic._utm  _wgs84latlontoutm(b4a.example2.geodesic._latlon _p) throws Exception{
return _latlontoutm(6378137,0.003352810665,_p);
}
/**
 * Inverse conversion on the same WGS84 values.
 */
public b4a.example2.geodesic._latlon  _wgs84utmtolatlon(b4a.example2.geodesic._utm _p) throws Exception{
return _utmtolatlon(6378137,0.003352810665,_p);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender but dispatches nothing, so every name reports SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Second eccentricity squared, (a²-b²)/b².
 */
public double  _calculatee2squared(double _semimaj,double _semimin) throws Exception{
return (_semimaj*_semimaj-_semimin*_semimin)/(_semimin*_semimin);
}
public double  _calculateesquared(double _semimaj,double _semimin) throws Exception{
return (_semimaj*_semimaj-_semimin*_semimin)/(_semimaj*_semimaj);
}
}
