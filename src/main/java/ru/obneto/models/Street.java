/*
 * Holds a street's string id and name, read-only through two getters.
 */
package ru.obneto.models;

public class Street {

    private String id;
    private String name;

    public String getId() { return id; }

    public String getName() { return name; }
}
