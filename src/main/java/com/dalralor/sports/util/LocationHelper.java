package com.dalralor.sports.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * The device's position from the network or GPS provider.
 */
public class LocationHelper {

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * The last known fix of either provider, or null without one or without permission.
     */
    public static Location getLastLocation(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            // The network provider is asked first and GPS only as a fallback, so an older network
            // fix wins over a newer GPS one.
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtil.warn("LocationHelper", "getLastLocation: " + e);
            return null;
        }
    }

    public static void requestLocationUpdates(Activity activity, LocationListener listener) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            // At most once every 60000 ms and only after 100 m of movement. Only the network
            // provider is asked.
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, listener);
        } catch (SecurityException | IllegalArgumentException e) {
            // Without permission nothing is registered and no fix ever arrives. Only this warning
            // is logged.
            LogUtil.warn("LocationHelper", "requestLocationUpdates: " + e);
        }
    }

    public static void removeLocationUpdates(Activity activity, LocationListener listener) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Must pair with requestLocationUpdates, or the manager keeps the listener, and through it
        // the activity.
        manager.removeUpdates(listener);
    }

    /**
     * Asks for the location permission; the answer comes to the activity's
     * onRequestPermissionsResult with the given request code, at once when already granted.
     */
    public static void requestPermission(Activity activity, int requestCode) {
        // Activity.requestPermissions needs API 23. Fine and coarse location are asked for
        // together.
        activity.requestPermissions(PERMISSIONS, requestCode);
    }
}
