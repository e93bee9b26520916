package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news item. Every field crosses a Parcel, so the item passed to the details screen arrives
 * complete. The date is shown as it comes.
 */
public class News implements Parcelable {

    private int id;
    private String title;
    private String date;
    private String image_id;
    private String description;

    public int getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }
    public String getDate() {
        return date;
    }
    /**
     * Null or empty when the item has no picture.
     */
    public String getImageId() {
        return image_id;
    }
    public String getDescription() {
        return description;
    }

    public static final Creator CREATOR = new Creator() {
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        public News[] newArray(int size) {
            return new News[size];
        }
    };

    /**
     * Reads id and four strings in the order writeToParcel writes them.
     */
    public News(Parcel in) {
        id = in.readInt();
        title = in.readString();
        date = in.readString();
        image_id = in.readString();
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
        out.writeString(image_id);
        out.writeString(description);
    }
}
