// Stand-in for AMap's search error: thrown by the blocking reverse geocode when the platform Geocoder fails.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
