package com.donkingliang.imageselector.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable image record; the field order written to the parcel must match the order read back.
 */
public class Image implements Parcelable {

    private String path;
    private long dateAdded;
    private String name;
    private String mimeType;

    public Image(String path, long dateAdded, String name, String mimeType) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.name=name;
        this.mimeType=mimeType;
    }

    public String getPath() {
        return path;
    }

    public long getDateAdded() {
        return dateAdded;
    }
    public  boolean isGif(){
        // Compared against the literal so a null mime type gives false instead of throwing.
        return "image/gif".equals(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.dateAdded);
        dest.writeString(this.name);
        dest.writeString(this.mimeType);
    }

    /**
     * Reads path, dateAdded, name, mimeType in the same order writeToParcel wrote them; changing
     * one side alone corrupts every later field.
     */
    protected Image(Parcel in) {
        this.path = in.readString();
        this.dateAdded = in.readLong();
        this.name=in.readString();
        this.mimeType=in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
