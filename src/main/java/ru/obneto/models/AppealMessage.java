/*
 * Adapts one appeal chat message to ChatKit's IMessage contract by supplying its text, author and
 * time. The user_message flag splits authors into two users: 1 is the app's own user, and any
 * other value is the other side.
 */
package ru.obneto.models;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AppealMessage implements IMessage{
    private String date;
    private String from;
    private String message;
    private int user_message;

    /**
     * Builds a message typed on this device. It is marked as the user's own, and date and from are
     * left null.
     */
    public AppealMessage(String message){
        this.message = message;
        this.user_message = 1;
    }

    @Override
    public String getId() {
        // The date text also serves as the message id, so a message built with the constructor
        // above has a null id.
        return this.date;
    }

    @Override
    public String getText() {
        return this.message;
    }

    public String getMessage(){
        return this.message;
    }

    @Override
    public IUser getUser() {
        return new IUser() {
            @Override
            public String getId() {
                return String.format("%d", user_message);
            }

            @Override
            public String getName() {
                if (user_message == 1)
                    return "Я";
                else{
                    // The other side's name falls back to a fixed label when from is null or
                    // empty.
                    return (from != null && !from.isEmpty()) ? from : "Администрация";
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
        // When the date is missing, or when parsing fails, the current time is used.
        if (this.date == null)
            return new Date();

        SimpleDateFormat sdfSource = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        sdfSource.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            return sdfSource.parse(this.date);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
