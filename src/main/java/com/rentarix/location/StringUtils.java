/*
 * Joins the city and the district with one space between them, so (null, null) yields a single
 * space.
 */
package com.rentarix.location;

public class StringUtils {

    private StringUtils() {}

    /** The city and the district as one place name; a null part counts as empty. */
    public static String extractLocation(String city, String district) {
        return (city == null ? "" : city) + " " + (district == null ? "" : district);
    }
}
