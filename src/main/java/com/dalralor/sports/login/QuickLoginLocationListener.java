package com.dalralor.sports.login;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps the latest fix on the quick login screen, to be sent with the login.
 */
class QuickLoginLocationListener implements LocationListener {

    final QuickLoginActivity activity;

    QuickLoginLocationListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites the previous one, with no check on accuracy or age.
        activity.location = location;
    }

    /**
     * Provider changes are not tracked. The stored fix stays until a newer one replaces it.
     */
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
