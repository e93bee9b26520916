/*
 * Holds a name and note; the full_name field keeps the key's spelling, since reflection fills it.
 */
package ru.obneto.models;

public class Family {

    private String full_name;
    private String note;

    public String getFullName() { return full_name; }

    public String getNote() { return note; }
}
