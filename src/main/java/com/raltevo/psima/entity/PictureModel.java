/*
 * Carries one picture's path, date string and coordinates between Android components by
 * implementing Parcelable. writeToParcel writes the four fields and the Parcel constructor reads
 * them back in the same order; CREATOR calls that constructor to rebuild instances. printModel
 * only logs the values.
 */
package com.raltevo.psima.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class PictureModel implements Parcelable {

    private String path;

    public PictureModel() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    private String date;
    /**
     * Coordinates default to 0.0 when never set, so a picture with no location looks the same as
     * one at 0,0.
     */
    private double latitude;
    private double longitude;

    /**
     * Reads must match the order and types in writeToParcel; adding a field means changing both,
     * or later values come from the wrong positions.
     */
    protected PictureModel(Parcel in) {
        path = in.readString();
        date = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<PictureModel> CREATOR = new Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel in) {
            return new PictureModel(in);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return new PictureModel[size];
        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(date);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
    public void printModel(){
        Log.d("Q_TAG", "PictureModel{"
                + "path='" + path +
                "'date='" + date + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}');
    }
}
