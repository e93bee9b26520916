package ru.obneto.models;

/**
 * A payment made. No setters, so fields are filled by reflective deserialization and their names
 * must match the JSON keys.
 */
public class PayHistory {

    private String name;
    private String date;
    private String card;
    /**
     * In kopecks.
     */
    private Integer amount;

    public String getName() { return name; }

    public String getDate() { return date; }

    public String getCard() { return card; }

    public Integer getAmount() { return amount; }
}
