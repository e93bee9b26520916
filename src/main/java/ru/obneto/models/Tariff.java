package ru.obneto.models;

/**
 * No setters, so fields are filled by reflective deserialization and their names must match the
 * JSON keys. The price is text, shown as it comes.
 */
public class Tariff {

    private String name;
    private String price;

    public String getName() { return name; }

    public String getPrice() { return price; }
}
