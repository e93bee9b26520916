/*
 * Describes a user's equipment item: name, manufacturer, model, note, id and three date strings
 * for the installation, last and next date. Each date has a getter for the raw string and one that
 * parses it as yyyy-MM-dd HH:mm:ss in the default time zone, returning null on a ParseException.
 * As a Parcelable, its writer and reader share one field order.
 */
package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserEquipment implements Parcelable {

    private int id;
    private String name;
    private String manufacturer;
    private String model;
    private String installation_date;
    private String last_date;
    private String next_date;
    private String note;

    public String getName() { return name; }
    public String getInstallationStringDate() { return installation_date; }
    public String getLastStringDate() { return last_date; }
    public String getNextStringDate() { return next_date; }
    /**
     * Only ParseException is caught, so a string that does not match yields null and callers must
     * check for it; the same holds for the other two Date getters.
     */
    public Date getInstallationDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try{return dateFormat.parse(installation_date);}
        catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    public Date getLastDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try{return dateFormat.parse(last_date);}
        catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    public Date getNextDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try{return dateFormat.parse(next_date);}
        catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getNote() { return note; }
    public String getManufacturer() { return manufacturer; }
    public String getModel() { return model; }
    public int getId() { return id; }

    /**
     * Sets the three date strings to a fixed placeholder instead of leaving them null; id stays 0
     * and the other strings stay null.
     */
    public UserEquipment(String name) {
        this.name = name;
        this.installation_date = "0000-00-00 00:00:00";
        this.last_date = "0000-00-00 00:00:00";
        this.next_date = "0000-00-00 00:00:00";
    }

    public static final Creator CREATOR = new Creator() {
        public UserEquipment createFromParcel(Parcel in) {
            return new UserEquipment(in);
        }

        public UserEquipment[] newArray(int size) {
            return new UserEquipment[size];
        }
    };

    /**
     * The order is name, the three dates, note, manufacturer, model and then id last, exactly as
     * writeToParcel writes them.
     */
    public UserEquipment(Parcel in) {
        this.name = in.readString();
        this.installation_date = in.readString();
        this.last_date = in.readString();
        this.next_date = in.readString();
        this.note = in.readString();
        this.manufacturer = in.readString();
        this.model = in.readString();
        this.id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Changing this order requires the same change in the Parcel constructor.
        out.writeString(name);
        out.writeString(installation_date);
        out.writeString(last_date);
        out.writeString(next_date);
        out.writeString(note);
        out.writeString(manufacturer);
        out.writeString(model);
        out.writeInt(id);
    }
}
