/*
 * Holds an id and a name, read through two getters.
 */
package ru.obneto.models;

public class Equipment {
    private int id;
    private String name;

    public String getName(){
        return this.name;
    }

    public int getId(){
        return this.id;
    }
}
