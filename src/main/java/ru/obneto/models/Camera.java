/*
 * Holds one title that only reflection can set, having no setter.
 */
package ru.obneto.models;

public class Camera {

    private String title;

    public String getTitle() { return title; }
}
