/*
 * Models a service request with a title, description, creation date, status, rating, number,
 * performer, messages count, emergency value, two category names and six image ids. As a
 * Parcelable it writes and reads only id, title, description, create_date, number, performer,
 * status, rating and emergency, in that order. The other fields are not parcelled and hold Java
 * defaults on a rebuilt copy.
 */
package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class Request implements Parcelable {
    private int id;
    private String title;
    private String description;
    private String create_date;
    private int status;
    private float rating;
    private String number;
    private String performer;
    private int messages;
    private int emergency;
    private String category1;
    private String category2;
    private String image1_id;
    private String image2_id;
    private String image3_id;
    private String stuff_image1_id;
    private String stuff_image2_id;
    private String stuff_image3_id;

    public int getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }
    public int getMessagesCount() { return messages; }
    public String getDescription() {
        return description;
    }
    public String getCreateDate() {
        return create_date;
    }
    /**
     * Both patterns are dd.MM.yyyy HH:mm, but the parser reads create_date as UTC and the
     * formatter writes in the device's default zone. The result is the same layout shifted to
     * local time: 10:00 in UTC becomes 13:00 on a device at UTC+3. A ParseException returns the
     * raw create_date unchanged.
     */
    public String getFormattedCreateDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        try{return formatter.format(dateFormat.parse(create_date));}
        catch (ParseException e) {
            e.printStackTrace();
        }
        return create_date;
    }
    public int getStatus() {
        return status;
    }
    public float getRating() {
        return rating;
    }
    public String getNumber() {
        return number;
    }
    public String getPerformer() {
        return performer;
    }
    public int getEmergency() {
        return emergency;
    }
    public String getCategory1() {
        return category1;
    }
    public String getCategory2() {
        return category2;
    }
    public String getImage1Id() {
        return image1_id;
    }
    public String getImage2Id() {
        return image2_id;
    }
    public String getImage3Id() {
        return image3_id;
    }
    public String getStuffImage1Id() { return stuff_image1_id; }
    public String getStuffImage2Id() { return stuff_image2_id; }
    public String getStuffImage3Id() { return stuff_image3_id; }

    /**
     * Rebuilds a Request from a Parcel; newArray allocates an empty array of the given size.
     */
    public static final Creator CREATOR = new Creator() {
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    /**
     * Must mirror writeToParcel field for field; rating is read as a float to match writeFloat.
     */
    public Request(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        create_date = in.readString();
        number = in.readString();
        performer = in.readString();
        status = in.readInt();
        rating = in.readFloat();
        emergency = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order defines the parcel layout that the Parcel constructor depends on.
        out.writeInt(id);
        out.writeString(title);
        out.writeString(description);
        out.writeString(create_date);
        out.writeString(number);
        out.writeString(performer);
        out.writeInt(status);
        out.writeFloat(rating);
        out.writeInt(emergency);
    }
}
