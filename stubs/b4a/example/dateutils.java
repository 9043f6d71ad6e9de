// Stand-in for the date-utility library module that geodesic names as a field and never calls.
package b4a.example;

public class dateutils {
}
