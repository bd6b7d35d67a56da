// Stand-in for AMap's location options: the settings MapUtil sets; AMapLocationClient reads onceLocation and interval.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * Only Hight_Accuracy exists here, while AMap also offers Battery_Saving and Device_Sensors;
     * the mode changes nothing in this stub.
     */
    public enum AMapLocationMode { Hight_Accuracy }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    private boolean mockEnable = true;
    private boolean locationCacheEnable = true;
    private boolean onceLocation = false;
    private long interval = 2000L;

    public AMapLocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(AMapLocationMode locationMode) { this.locationMode = locationMode; }
    public boolean isNeedAddress() { return needAddress; }
    public void setNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public boolean isMockEnable() { return mockEnable; }
    public void setMockEnable(boolean mockEnable) { this.mockEnable = mockEnable; }
    public boolean isLocationCacheEnable() { return locationCacheEnable; }
    public void setLocationCacheEnable(boolean locationCacheEnable) { this.locationCacheEnable = locationCacheEnable; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocation(boolean onceLocation) { this.onceLocation = onceLocation; }
    public long getInterval() { return interval; }
    public void setInterval(long interval) { this.interval = interval; }
}
