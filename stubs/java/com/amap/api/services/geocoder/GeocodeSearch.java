// Stand-in for AMap's geocode search: reverse geocodes through its platform Geocoder (in ServiceSettings' language) and answers on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    /** AMap's result codes: success, and a failed request. */
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_IO_ERROR = 1804;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Geocoder geocoder;
    private OnGeocodeSearchListener listener;

    /** The platform Geocoder answers in the ServiceSettings language set when this search is made. */
    public GeocodeSearch(Context context) {
        geocoder = new Geocoder(context, Locale.forLanguageTag(ServiceSettings.getInstance().getLanguage()));
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Posts the lookup to the main thread; the listener set at that time gets the result (an empty address and an error code on failure). */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RegeocodeAddress address;
            int code = CODE_SUCCESS;
            try {
                address = getFromLocation(query);
            } catch (AMapException e) {
                address = new RegeocodeAddress("");
                code = CODE_IO_ERROR;
            }
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(address), code);
        });
    }

    /** Blocking lookup; the address lines of the first match joined with ",", or "" when there is none. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        LatLonPoint point = query.getPoint();
        List<Address> found;
        try {
            found = geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            throw new AMapException(e.getMessage());
        }
        if (found == null || found.isEmpty()) return new RegeocodeAddress("");
        Address first = found.get(0);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= first.getMaxAddressLineIndex(); i++) lines.add(first.getAddressLine(i));
        return new RegeocodeAddress(String.join(",", lines));
    }
}
