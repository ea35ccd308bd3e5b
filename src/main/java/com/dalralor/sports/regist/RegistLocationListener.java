/*
 * Receives location updates for the registration screen and writes each new fix into the
 * activity's location field, replacing the previous one. Provider status, enable and disable
 * callbacks are ignored.
 */
package com.dalralor.sports.regist;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps the latest fix on the registration screen, to be sent with the sign-up.
 */
class RegistLocationListener implements LocationListener {

    final RegistActivity activity;

    RegistLocationListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
