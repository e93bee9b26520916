package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A notice from the management. Every field crosses a Parcel, so the notice passed to the details
 * screen arrives complete.
 */
public class Message implements Parcelable {

    private int id;
    private String title;
    private String date;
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
    /**
     * Drops the time part, as Pass does: "yyyy-MM-dd HH:mm:ss" becomes "dd.MM.yyyy". A null or
     * unparseable date gives an empty string.
     */
    public String getFormattedDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        try{
            Date messageDate = dateFormat.parse(date);
            return formatter.format(messageDate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static final Creator CREATOR = new Creator() {
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * Reads id and three strings in the order writeToParcel writes them.
     */
    public Message(Parcel in) {
        id = in.readInt();
        title = in.readString();
        date = in.readString();
        description = in.readString();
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
        out.writeString(description);
    }
}
