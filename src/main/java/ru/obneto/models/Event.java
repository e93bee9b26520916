package ru.obneto.models;

/**
 * No setters, so fields are filled by reflective deserialization and their names must match the
 * JSON keys. The date is shown as it comes.
 */
public class Event {

    private String name;
    private String date;

    public String getName() { return name; }

    public String getDate() { return date; }
}
