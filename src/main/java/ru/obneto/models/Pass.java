/*
 * Holds a pass record (date, car model, car type and number, completion value, description, full
 * name) and parcels it for Android. pass_date is expected as yyyy-MM-dd HH:mm:ss. isNew and
 * getFormattedPassDate parse it on each call in the default time zone and fall back to false or ""
 * when parsing fails. The Parcel constructor and writeToParcel share one field order, which
 * differs from the declaration order.
 */
package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Pass implements Parcelable {
    private int id;
    /**
     * Maps the JSON key pass_date explicitly; the key is the same as the field name.
     */
    @SerializedName("pass_date")
    private String pass_date;
    private String car_model;
    /**
     * Stored as Integer so a missing JSON value stays null. writeInt takes an int, so either boxed
     * field is parcelled as 0 when null.
     */
    private Integer car_type;
    private String car_number;
    private Integer completed;
    private String description;
    private String full_name;

    public int getId() {
        return id;
    }
    public String getPassDate() {
        return pass_date;
    }
    public String getCarModel() {
        return car_model;
    }
    public Integer getCarType() {
        return car_type;
    }
    public String getCarNumber() { return car_number; }
    public Integer getCompleted() {
        return completed;
    }
    public String getDescription() {
        return description;
    }
    public String getFullName() {
        return full_name;
    }
    public boolean isNew() {
        // True only when the parsed date is strictly after the current time. A null or
        // non-matching pass_date throws inside the try; the exception is printed and the method
        // returns false.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try{
            Date passDate = dateFormat.parse(pass_date);
            Date current = new Date();
            return passDate.after(current);}
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public String getFormattedPassDate() {
        // Keeps only day, month and year as dd.MM.yyyy, dropping the time; returns "" on any parse
        // failure, including a null pass_date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        try{
            Date passDate = dateFormat.parse(pass_date);
            return formatter.format(passDate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static final Creator CREATOR = new Creator() {
        public Pass createFromParcel(Parcel in) {
            return new Pass(in);
        }

        public Pass[] newArray(int size) {
            return new Pass[size];
        }
    };

    /**
     * The read order is id, date, type, number, model, description, name, completed, as written by
     * writeToParcel. After a round trip car_type and completed are never null, because readInt
     * always yields a plain int.
     */
    public Pass(Parcel in) {
        id = in.readInt();
        pass_date = in.readString();
        car_type = in.readInt();
        car_number = in.readString();
        car_model = in.readString();
        description = in.readString();
        full_name = in.readString();
        completed = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(pass_date);
        out.writeInt(car_type == null ? 0 : car_type);
        out.writeString(car_number);
        out.writeString(car_model);
        out.writeString(description);
        out.writeString(full_name);
        out.writeInt(completed == null ? 0 : completed);
    }
}
