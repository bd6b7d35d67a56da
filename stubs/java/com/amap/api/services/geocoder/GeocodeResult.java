// Stand-in for AMap's forward-geocode result; the app only names the type in its listener.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
