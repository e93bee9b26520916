/*
 * Describes one meter and its readings: id, number, place, name, type, up to three values, a
 * reading date, and verification and removal dates. It can travel as a Parcelable and has helpers
 * that turn its date strings into display text or milliseconds.
 */
package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Counter implements Parcelable {
    private String id;
    private String number;
    private String place;
    private float value1;
    private float value2;
    private float value3;
    private String date;
    private String date_verification;
    private String date_removal;
    private String name;
    private int type;

    public String getId(){
        return this.id;
    }

    public String getNumber(){
        return this.number;
    }

    public String getPlace(){
        return this.place;
    }

    public String getDate(){
        return this.date;
    }

    public float getValue1(){
        return this.value1;
    }

    public float getValue2(){
        return this.value2;
    }

    public float getValue3(){
        return this.value3;
    }

    public String getDateVerification() {
        return this.date_verification;
    }

    public String getDateRemoval(){
        return this.date_removal;
    }

    public String getName(){
        return this.name;
    }

    public int getType(){
        return this.type;
    }

    /**
     * Makes a reading with only a date and three values. The id, number, place, name and other
     * dates stay null, and type is 0. For getMillis to work, date must be in dd.MM.yyyy form.
     */
    public Counter(String date, float value1, float value2, float value3){
        this.date = date;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    /**
     * Fields are read in the same order writeToParcel writes them, which is not the declaration
     * order, so both methods must change together.
     */
    public Counter(Parcel source){
        this.date = source.readString();
        this.value1 = source.readFloat();
        this.value2 = source.readFloat();
        this.value3 = source.readFloat();
        this.name = source.readString();
        this.id = source.readString();
        this.number = source.readString();
        this.place = source.readString();
        this.type = source.readInt();
        this.date_verification = source.readString();
        this.date_removal = source.readString();
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss verification date into dd.MM.yyyy. It keeps only the day, month
     * and year and drops the time. Both formatters use the device's default time zone, so no zone
     * conversion moves the day.
     */
    public String getVerificationFormattedDate(){
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

        // parse the date string into Date object
        try {
            return sdf.format(sdfSource.parse(this.date_verification));
        } catch (Exception e) {
            // A missing or unparsable verification date is shown as an empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Does the same conversion as getVerificationFormattedDate, applied to date_removal, and gives
     * the same empty-string result on failure.
     */
    public String getRemovalFormattedDate(){
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

        // parse the date string into Date object
        try {
            return sdf.format(sdfSource.parse(this.date_removal));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeFloat(this.value1);
        dest.writeFloat(this.value2);
        dest.writeFloat(this.value3);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.number);
        dest.writeString(this.place);
        dest.writeInt(this.type);
        dest.writeString(this.date_verification);
        dest.writeString(this.date_removal);
    }

    public static final Creator CREATOR = new Creator() {
        public Counter createFromParcel(Parcel in) {
            return new Counter(in);
        }

        public Counter[] newArray(int size) {
            return new Counter[size];
        }
    };

    /**
     * Parses date as dd.MM.yyyy and returns the start of that day in the device's default time
     * zone as epoch milliseconds. A null or unparsable date gives 0, which callers cannot tell
     * apart from the epoch itself.
     */
    public Long getMillis(){
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");

        try {
            Date date = format.parse(this.date);

            return date.getTime();
        }
        catch (Exception ex){
            ex.printStackTrace();
            return Long.valueOf(0);
        }
    }
}
