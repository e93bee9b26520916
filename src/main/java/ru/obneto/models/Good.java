package ru.obneto.models;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A classified ad. No setters, so fields are filled by reflective deserialization and their names
 * must match the JSON keys.
 */
public class Good {

    private String title;
    private String description;
    private String date;

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    /**
     * Drops the time part, as Pass does: "yyyy-MM-dd HH:mm:ss" becomes "dd.MM.yyyy". A null or
     * unparseable date gives an empty string.
     */
    public String getFormattedDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        try{
            Date goodDate = dateFormat.parse(date);
            return formatter.format(goodDate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
