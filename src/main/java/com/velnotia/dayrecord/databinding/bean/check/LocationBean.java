/*
 * Describes one clock-in location as an observable binding model: an id, a name, an address,
 * coordinates kept as strings, and a distance. Setters store values as given and notify their BR
 * ids. Only the two coordinate getters change what they return.
 */
package com.velnotia.dayrecord.databinding.bean.check;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;

public class LocationBean extends BaseObservable implements Serializable {

    @Bindable
    public String getClockLocationId() {
        return clockLocationId;
    }

    public void setClockLocationId(String clockLocationId) {
        this.clockLocationId = clockLocationId;
        notifyPropertyChanged(BR.clockLocationId);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(BR.address);
    }

    private String clockLocationId;
    private String name;
    private String address;




    /**
     * Removes every comma from the stored text on each read, so "1,234.5" comes back as "1234.5".
     * A null value passes through as null. The field itself keeps its commas, so the text stored
     * and the text read can differ.
     */
    @Bindable
    public String getLongitude() {
        if (longitude!=null) {
            return longitude.replace(",","");
        }
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
        notifyPropertyChanged(BR.longitude);
    }

    /**
     * Applies the same comma stripping as getLongitude to the latitude text, and null again passes
     * through unchanged.
     */
    @Bindable
    public String getLatitude() {
        if (latitude!=null) {
            return latitude.replace(",","");
        }
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
        notifyPropertyChanged(BR.latitude);
    }

    private String longitude;
    private String latitude;

    /**
     * Unlike the coordinates, this is a primitive double, so it reads 0 when never set.
     */
    @Bindable
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
        notifyPropertyChanged(BR.distance);
    }

    private double distance;
}
