package ru.obneto.models;

/**
 * One answer of a vote question, with the number of votes it has. No setters, so fields are
 * filled by reflective deserialization and their names must match the JSON keys.
 */
public class Answer {

    private int id;
    private String title;
    private int count;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
