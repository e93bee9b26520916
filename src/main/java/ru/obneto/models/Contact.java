/*
 * Holds one contact entry as a Parcelable: its title, full title, address, two phone numbers,
 * website, work hours, note and map coordinates. The Parcel carries every field except emergency,
 * which comes back as 0 after a round trip.
 */
package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact implements Parcelable{
    private int id;
    private int emergency;
    private float lat;
    private float lon;
    private String title;
    private String full_title;
    private String address;
    private String phone;
    private String phone2;
    private String website;
    private String work_time;
    private String note;

    public int getId() {
        return this.id;
    }

    public int getEmergency() {
        return this.emergency;
    }

    public float getLat() {
        return this.lat;
    }

    public float getLon() {
        return this.lon;
    }

    public String getTitle() {
        return this.title;
    }

    public String getFullTitle() {
        return this.full_title;
    }

    public String getPhone(){
        return this.phone;
    }

    public String getPhone2(){
        return this.phone2;
    }

    public String getAddress(){
        return this.address;
    }

    public String getWebsite(){
        return this.website;
    }

    public String getWorkTime(){
        return this.work_time;
    }

    public String getNote(){
        return this.note;
    }

    /**
     * Reads in the same order writeToParcel writes, and that order differs from the field
     * declarations: the strings come first, and lat and lon come last.
     */
    public Contact(Parcel source){
        this.id = source.readInt();
        this.title = source.readString();
        this.full_title = source.readString();
        this.phone = source.readString();
        this.phone2 = source.readString();
        this.address = source.readString();
        this.website = source.readString();
        this.work_time = source.readString();
        this.note = source.readString();
        this.lat = source.readFloat();
        this.lon = source.readFloat();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the format the Parcel constructor expects. If the two ever differ, every
     * value after the mismatch lands in the wrong field, so add new fields to both methods at the
     * same position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.full_title);
        dest.writeString(this.phone);
        dest.writeString(this.phone2);
        dest.writeString(this.address);
        dest.writeString(this.website);
        dest.writeString(this.work_time);
        dest.writeString(this.note);
        dest.writeFloat(this.lat);
        dest.writeFloat(this.lon);
    }

    public static final Creator CREATOR = new Creator() {
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
