package ru.obneto.models;

/**
 * No setters, so fields are filled by reflective deserialization and their names must match the
 * JSON keys. The id is the one sent to activate the account.
 */
public class UserAccount {

    private int id;
    private String title;
    private String number;

    public int getId() {
        return id;
    }

    public String getTitle() { return title; }

    public String getNumber() { return number; }
}
