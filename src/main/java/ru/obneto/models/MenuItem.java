/*
 * A regular menu entry for IMenuItem lists, with an int type, an optional int image, a title, a
 * subtitle and an untyped payload. isSection returns false, which tells it apart from
 * MenuSectionItem.
 */
package ru.obneto.models;

public class MenuItem implements IMenuItem {
    private int type;
    private int image;
    private String title;
    private String subtitle;
    private Object object;
    /**
     * Without an image argument, image stays 0.
     */
    public MenuItem(int type, String title, String subtitle, Object object) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.object = object;
    }
    public MenuItem(int type, int image, String title, String subtitle, Object object) {
        this.type = type;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.object = object;
    }
    public int getImage() {
        return image;
    }
    public int getType() {
        return type;
    }
    public String getTitle() {
        return title;
    }
    public String getSubTitle() {
        return subtitle;
    }
    /**
     * Hands back the payload as given; callers must cast it themselves.
     */
    public Object getObject() { return object; }
    @Override
    public boolean isSection() { return false; }
}
