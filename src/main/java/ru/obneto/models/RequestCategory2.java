/*
 * Holds a request category's int id and name, read-only through two getters.
 */
package ru.obneto.models;

public class RequestCategory2 {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() { return name; }
}
