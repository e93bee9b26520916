/*
 * Holds a purchase's int id and name, read-only through two getters.
 */
package ru.obneto.models;

public class Purchase {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() { return name; }
}
