/*
 * Adapts a request chat message to ChatKit's IMessage. The id is the date string and the text is
 * message. getUser builds an IUser from user_message and from on each call, and getCreatedAt
 * parses date as dd.MM.yyyy HH:mm in UTC, using the current time when date is null or unparsable.
 */
package ru.obneto.models;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RequestMessage implements IMessage{

    private String date;
    private String message;
    private String from;
    private int user_message;

    /**
     * Local messages get user_message 1 and no date, so getId returns null and getCreatedAt uses
     * the current time.
     */
    public RequestMessage(String message) {
        this.message = message;
        this.user_message = 1;
    }

    public String getId() {
        return date;
    }

    public String getText() {
        return message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public IUser getUser() {
        return new IUser() {
            @Override
            public String getId() {
                // Formats user_message as decimal text, so own messages have id "1".
                return  String.format("%d", user_message);
            }

            @Override
            public String getName() {
                // Value 1 marks the current user. Any other value uses from, or the fixed fallback
                // when from is exactly ""; a null from is returned as null.
                if (user_message == 1) {
                    return "Я";
                } else {
                    return !"".equals(from) ? from : "Администрация";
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
