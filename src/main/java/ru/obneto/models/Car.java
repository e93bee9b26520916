/*
 * Holds a model and number, set only by reflection; nothing else writes them.
 */
package ru.obneto.models;

public class Car {

    private String model;
    private String number;

    public String getModel() { return model; }

    public String getNumber() { return number; }
}
