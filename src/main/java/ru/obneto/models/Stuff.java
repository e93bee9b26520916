package ru.obneto.models;

/**
 * A staff member. No setters, so fields are filled by reflective deserialization and their names
 * must match the JSON keys.
 */
public class Stuff {

    private String name;
    private String position;
    private String email;
    private String phone;
    private String work_time;
    private String image_id;

    public String getName() { return name; }

    public String getPosition() { return position; }

    public String getEmail() { return email; }

    public String getPhone() { return phone; }

    public String getWorkTime() { return work_time; }

    public String getImageId() { return image_id; }
}
