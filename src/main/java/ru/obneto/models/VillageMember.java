package ru.obneto.models;

/**
 * No setters, so fields are filled by reflective deserialization and their names must match the
 * JSON keys. The phone is dialled with a leading "+", so it is stored without one.
 */
public class VillageMember {

    private String name;
    private String position;
    private String phone;

    public String getName() { return name; }

    public String getPosition() { return position; }

    public String getPhone() { return phone; }
}
