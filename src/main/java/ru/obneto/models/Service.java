/*
 * Holds one name that only reflection can set, having no setter.
 */
package ru.obneto.models;

public class Service {

    private String name;

    public String getName() { return name; }
}
