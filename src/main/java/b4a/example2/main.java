package b4a.example2;

/** The app's main module: geodesic names it as a field and calls no member of it. */
public class main {
}
