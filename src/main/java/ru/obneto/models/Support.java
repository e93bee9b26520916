package ru.obneto.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * A support conversation with its last message. No setters, so fields are filled by reflective
 * deserialization and their names must match the JSON keys.
 */
public class Support {

    private String date;
    private SupportMessage message;

    public SupportMessage getMessage() { return message; }

    /**
     * Reads the date as UTC "dd.MM.yyyy HH:mm", like the support messages, and shows it in the
     * device's zone. Unparseable text is returned unchanged; a null date gives "".
     */
    public String getFormattedDate() {
        if (date == null) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        try{return formatter.format(dateFormat.parse(date));}
        catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
