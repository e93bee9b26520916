/*
 * A section header for IMenuItem lists: it keeps only a fixed title, reports isSection as true and
 * gives an empty subtitle.
 */
package ru.obneto.models;

public class MenuSectionItem implements IMenuItem {

    private final String title;

    public MenuSectionItem(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }

    @Override
    public String getSubTitle() {
        return "";
    }
}
