/*
 * Holds an id and a name, read through two getters.
 */
package ru.obneto.models;

public class Deal {
    private int id;
    private String name;

    public int getId(){
        return this.id;
    }

    public String getName(){
        return this.name;
    }
}
