/*
 * Holds a vote's details: title, date, image id, address, document id, description, the int
 * counters count, occupied and occupied_me, a completed value and the list of questions. As a
 * Parcelable, its parcel form carries id, title, date, image_id, the three counters and completed,
 * in that order.
 */
package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoteDetails implements Parcelable {
    private int id;
    private String title;
    private String date;
    private String image_id;
    private String address;
    private String document_id;
    private String description;
    private int count;
    private int occupied;
    private int occupied_me;
    private int completed;
    private List<Question> questions;

    public int getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }
    public String getDate() {
        return date;
    }
    public String getImageId() {
        return image_id;
    }
    public String getAddress() {
        return address;
    }
    public String getDocumentId() {
        return document_id;
    }
    public String getDescription() {
        return description;
    }
    public int getCount() {
        return count;
    }
    public int getOccupied() {
        return occupied;
    }
    public int getOccupiedMe() {
        return occupied_me;
    }
    public int getCompleted() {
        return completed;
    }
    /**
     * Returns the stored list itself; objects built by either constructor here leave it null.
     */
    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * Sets seven fields; address, document_id, description and questions stay null and completed
     * stays 0.
     */
    public VoteDetails(int id, String title, String date, String image_id, int count, int occupied, int occupied_me) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.image_id = image_id;
        this.count = count;
        this.occupied = occupied;
        this.occupied_me = occupied_me;
    }

    public static final Creator CREATOR = new Creator() {
        public VoteDetails createFromParcel(Parcel in) {
            return new VoteDetails(in);
        }

        public VoteDetails[] newArray(int size) {
            return new VoteDetails[size];
        }
    };

    /**
     * Reads in writeToParcel's order, with completed last; fields outside the parcel form come
     * back null.
     */
    public VoteDetails(Parcel in) {
        id = in.readInt();
        title = in.readString();
        date = in.readString();
        image_id = in.readString();
        count = in.readInt();
        occupied = in.readInt();
        occupied_me = in.readInt();
        completed = in.readInt();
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
        out.writeInt(count);
        out.writeInt(occupied);
        out.writeInt(occupied_me);
        out.writeInt(completed);
    }

}
