// Stand-in for AMap's location listener: receives each AMapLocation on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
