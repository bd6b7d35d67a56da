// Stand-in for AMap's location client: asks the platform LocationManager (GPS and network) for fixes and hands them on as AMapLocation on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** AMap's error code for "no fix: no provider is available". */
    private static final int ERROR_NO_PROVIDER = 13;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.isOnceLocation()) stopLocation();
            // The AMapLocation carries no address even when needAddress is set, unlike AMap;
            // mockEnable and locationCacheEnable are not read either.
            deliver(new AMapLocation(location, 0));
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
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        boolean requested = false;
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, platformListener, Looper.getMainLooper());
                requested = true;
            }
        }
        if (!requested) {
            final AMapLocation failed = new AMapLocation(new Location(""), ERROR_NO_PROVIDER);
            new Handler(Looper.getMainLooper()).post(() -> deliver(failed));
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(platformListener);
    }

    private void deliver(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }
}
