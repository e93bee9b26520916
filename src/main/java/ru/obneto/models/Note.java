package ru.obneto.models;

/**
 * No setters, so fields are filled by reflective deserialization and their names must match the
 * JSON keys. completed is 1 for a done note.
 */
public class Note {

    private String name;
    private int completed;

    public String getName() { return name; }

    public int getCompleted() { return completed; }
}
