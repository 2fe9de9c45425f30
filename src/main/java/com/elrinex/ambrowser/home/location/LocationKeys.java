/*
 * Names of the preferences file and keys for stored location status, longitude and latitude.
 */
package com.elrinex.ambrowser.home.location;

public class LocationKeys {
    public static String PREFS_NAME = "com.location1";
    public static String KEY_STATUS = "loc_status1";
    public static String KEY_LONGITUDE = "locationlongitude";
    public static String KEY_LATITUDE = "locationlatitude";
}
