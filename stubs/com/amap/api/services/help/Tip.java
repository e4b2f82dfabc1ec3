/* Stand-in for the AMap (Gaode) search SDK (com.amap.api.services), whose served jar needs AMap's
 * servers and an API key, neither of which exist here: one place suggested by the
 * input-tips search: its POI id, point and name. Parcelable, because the search screen returns it in
 * an Intent extra. */
package com.amap.api.services.help;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class Tip implements Parcelable {
    private final String poiId;
    private final LatLonPoint point;
    private final String name;

    public Tip(String poiId, LatLonPoint point, String name) {
        this.poiId = poiId;
        this.point = point;
        this.name = name;
    }

    public String getPoiID() {
        return poiId;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(name);
        dest.writeInt(point != null ? 1 : 0);
        if (point != null) {
            dest.writeDouble(point.getLatitude());
            dest.writeDouble(point.getLongitude());
        }
    }

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel source) {
            String poiId = source.readString();
            String name = source.readString();
            LatLonPoint point = source.readInt() != 0
                    ? new LatLonPoint(source.readDouble(), source.readDouble()) : null;
            return new Tip(poiId, point, name);
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
