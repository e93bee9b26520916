/*
 * Represents a vote with a title, description, start date and closing date, both dates stored as
 * yyyy-MM-dd HH:mm strings. The formatting getters reduce them to dd.MM.yyyy, and isComplete
 * compares the closing date with the current time. Each parses in the default time zone on every
 * call and prints any failure. Only id, title and date go through the Parcel.
 */
package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Vote implements Parcelable {

    private int id;
    private String title;
    private String date;
    private String date_until;
    private String description;

    public int getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }
    public String getDescription() {
        return description;
    }
    public String getDate() {
        return date;
    }
    public String getDateUntil() {
        return date_until;
    }
    /**
     * Returns "" when date is null or does not match the pattern.
     */
    public String getFormattedDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        try{
            Date voteDate = dateFormat.parse(date);
            return formatter.format(voteDate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * True only when date_until is strictly earlier than now; an equal instant, a non-matching
     * string or null all end in false.
     */
    public boolean isComplete() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try{
            Date voteDate = dateFormat.parse(date_until);
            Date current = new Date();
            if(voteDate.getTime() < current.getTime()) return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public String getFormattedUntilDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        try{
            Date voteDate = dateFormat.parse(date_until);
            return formatter.format(voteDate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static final Creator CREATOR = new Creator() {
        public Vote createFromParcel(Parcel in) {
            return new Vote(in);
        }

        public Vote[] newArray(int size) {
            return new Vote[size];
        }
    };

    /**
     * Reads just id, title and date, matching writeToParcel. On a rebuilt copy description and
     * date_until are null, so isComplete gives false and getFormattedUntilDate gives "".
     */
    public Vote(Parcel in) {
        id = in.readInt();
        title = in.readString();
        date = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(title);
        out.writeString(date);
    }

}
