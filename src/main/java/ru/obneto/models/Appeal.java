/*
 * Holds one appeal: its text, number, performer, status, rating, emergency value, categories,
 * image ids and message count, with a helper that reformats its creation time. Only the first nine
 * fields travel through a Parcel. The category, image and message-count fields are not written, so
 * an Appeal rebuilt from a Parcel returns null or 0 for them.
 */
package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class Appeal implements Parcelable {
    private int id;
    private String title;
    private String description;
    private String create_date;
    private String number;
    private String performer;
    private int status;
    private float rating;
    private int emergency;
    private String category1;
    private String category2;
    private String image1_id;
    private String image2_id;
    private String image3_id;
    private String stuff_image1_id;
    private String stuff_image2_id;
    private String stuff_image3_id;
    private int messages;

    public int getId(){
        return this.id;
    }

    public String getTitle(){
        return this.title;
    }

    public int getMessagesCount(){
        return this.messages;
    }

    public String getDescription(){
        return this.description;
    }

    public String getCreateDate(){
        return this.create_date;
    }

    /**
     * Reads create_date as UTC in the dd.MM.yyyy HH:mm pattern and prints it in the same pattern
     * in the device's default time zone. For example, a stored 22:30 on a device at UTC+3 shows as
     * 01:30, with the day moved forward by one.
     */
    public String getFormattedCreateDate(){
        SimpleDateFormat sdfSource = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        sdfSource.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");

        // parse the date string into Date object
        try {
            // Two formatters are needed because only the parser has its zone set to UTC; the
            // printer keeps the default zone.
            return sdf.format(sdfSource.parse(this.create_date));
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not match the pattern is returned as stored, so the caller gets the
            // raw value instead of an error.
            return this.create_date;
        }
    }

    public int getStatus(){
        return this.status;
    }

    public float getRating(){
        return this.rating;
    }

    public String getNumber(){
        return this.number;
    }

    public String getPerformer(){
        return this.performer;
    }

    public int getEmergency() {
        return this.emergency;
    }

    public String getCategory1(){
        return this.category1;
    }

    public String getCategory2(){
        return this.category2;
    }

    public String getImage1Id(){
        return this.image1_id;
    }

    public String getImage2Id(){
        return this.image2_id;
    }

    public String getImage3Id(){
        return this.image3_id;
    }

    public String getStuffImage1Id(){
        return this.stuff_image1_id;
    }

    public String getStuffImage2Id(){
        return this.stuff_image2_id;
    }

    public String getStuffImage3Id(){
        return this.stuff_image3_id;
    }

    /**
     * Must read in the same order writeToParcel writes: id, title, description, date, number,
     * performer, status, rating, emergency.
     */
    public Appeal(Parcel source){
        this.id = source.readInt();
        this.title = source.readString();
        this.description = source.readString();
        this.create_date = source.readString();
        this.number = source.readString();
        this.performer = source.readString();
        this.status = source.readInt();
        this.rating = source.readFloat();
        this.emergency = source.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.create_date);
        dest.writeString(this.number);
        dest.writeString(this.performer);
        dest.writeInt(this.status);
        dest.writeFloat(this.rating);
        dest.writeInt(this.emergency);
    }

    public static final Creator CREATOR = new Creator() {
        public Appeal createFromParcel(Parcel in) {
            return new Appeal(in);
        }

        public Appeal[] newArray(int size) {
            return new Appeal[size];
        }
    };
}
