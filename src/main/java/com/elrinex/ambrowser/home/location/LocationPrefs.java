/*
 * Stores and reads location status, longitude and latitude as strings in one private preferences
 * file named in LocationKeys. Callers get the SharedPreferences from getPrefs and pass it back
 * into each save or get method. The context lives in a static field, so the last constructed
 * instance sets it for all instances.
 */
package com.elrinex.ambrowser.home.location;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationPrefs {
    private static Context context;

    public LocationPrefs(Context context)
    {
        // Overwrites the shared static context used by every instance's getPrefs.
        LocationPrefs.context = context;
    }


    public SharedPreferences getPrefs()
    {
        return context.getSharedPreferences(LocationKeys.PREFS_NAME, android.content.Context.MODE_PRIVATE
        );
    }

    //store location status
    public void saveStatus(SharedPreferences prefs, String status) {
        // commit writes synchronously, so the value is on disk when this returns.
        prefs.edit().putString(LocationKeys.KEY_STATUS, status).commit();
    }
    //get location status
    public String getStatus(SharedPreferences prefs)
    {
        // The status is a free-form string, and the string "false" is returned when none has been
        // saved.
        return prefs.getString(LocationKeys.KEY_STATUS,"false");
    }

    //*********************Location Longitude*************************
    public void saveLongitude(SharedPreferences prefs, Double longitude)
    {
        // Stored as text: 12.5 becomes "12.5", and a null Double becomes "null".
        prefs.edit().putString(LocationKeys.KEY_LONGITUDE,String.valueOf(longitude)).commit();
    }

    public String getLongitude(SharedPreferences prefs)
    {
        // Callers must parse the string back to a number, and must treat "false" as meaning no
        // saved value.
        return prefs.getString(LocationKeys.KEY_LONGITUDE,"false");
    }

    //**************************Latitude*************************************
    public void saveLatitude(SharedPreferences prefs, Double latitude)
    {
        prefs.edit().putString(LocationKeys.KEY_LATITUDE,String.valueOf(latitude)).commit();
    }

    public String getLatitude(SharedPreferences prefs)
    {
        return prefs.getString(LocationKeys.KEY_LATITUDE,"false");
    }
}
