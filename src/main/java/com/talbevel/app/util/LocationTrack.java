package com.talbevel.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device's location for attendance: the last fix of the GPS or network provider, kept up to
 * date while listening. canGetLocation is false without permission or an enabled provider.
 */
public class LocationTrack implements LocationListener {
    private static final long MIN_TIME_MS = 60_000;
    private static final float MIN_DISTANCE_M = 10;
    private final Context context;
    private final LocationManager locationManager;
    private boolean canGetLocation;
    private Location location;

    public LocationTrack(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    public Location getLocation() {
        canGetLocation = false;
        if (locationManager == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return location;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                canGetLocation = true;
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    location = last;
                    break;
                }
            }
        }
        return location;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public void stopListener() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }
}
