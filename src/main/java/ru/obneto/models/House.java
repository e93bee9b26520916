/*
 * Holds a string id and a name, read through two getters.
 */
package ru.obneto.models;

public class House {
    private String id;
    private String name;

    public String getId(){
        return this.id;
    }

    public String getName(){
        return this.name;
    }
}
