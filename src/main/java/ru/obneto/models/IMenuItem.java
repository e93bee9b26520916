package ru.obneto.models;

/**
 * Contract for menu entries: a title, a subtitle, and whether the entry is a section.
 */
public interface IMenuItem {
    String getTitle();

    String getSubTitle();

    boolean isSection();
}
