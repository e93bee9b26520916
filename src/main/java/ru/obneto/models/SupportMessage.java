/*
 * A support chat message that is both a Parcelable and a ChatKit IMessage. getUser maps
 * company_message 1 to user id "0" with an empty name, and any other value to id "1" with a fixed
 * name; the avatar is always "bolt". The parcel carries id, date, message and company_message, in
 * that order.
 */
package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SupportMessage implements Parcelable, IMessage {

    private String id;
    private String date;
    private String message;
    private int company_message;

    public String getId() {
        return id;
    }
    public String getText() {
        return message;
    }
    /**
     * Splits on \n or \r\n and returns the first line, so text without a line break comes back
     * whole and "" stays "". A null message throws NullPointerException.
     */
    public String getShortMessage() {
        String[] lines = message.split("\\r?\\n");
        return lines[0];
    }
    public String getDate() {
        return date;
    }

    /**
     * Local messages get company_message 1 and no id or date.
     */
    public SupportMessage(String message) {
        this.message = message;
        this.company_message = 1;
    }

    /**
     * Package-private; CREATOR calls it, and it reads fields in writeToParcel's order.
     */
    SupportMessage(Parcel in) {
        id = in.readString();
        date = in.readString();
        message = in.readString();
        company_message = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(date);
        out.writeString(message);
        out.writeInt(company_message);
    }

    public static final Creator CREATOR = new Creator() {
        public SupportMessage createFromParcel(Parcel in) {
            return new SupportMessage(in);
        }

        public SupportMessage[] newArray(int size) {
            return new SupportMessage[size];
        }
    };

    @Override
    public IUser getUser() {
        return new IUser() {
            @Override
            public String getId() {
                return  String.format("%d", company_message == 1 ? 0 : 1);
            }

            @Override
            public String getName() {
                if (company_message == 1) {
                    return "";
                } else {
                    return "Дом.Контроль";
                }
            }

            @Override
            public String getAvatar() {
                return "bolt";
            }
        };
    }

    @Override
    public Date getCreatedAt() {
        // A null or non-matching date returns the current time rather than failing; valid dates
        // are read as dd.MM.yyyy HH:mm in UTC.
        if (date == null) {
            return new Date();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try{return dateFormat.parse(date);}
        catch (ParseException e) {
            return new Date();
        }
    }
}
