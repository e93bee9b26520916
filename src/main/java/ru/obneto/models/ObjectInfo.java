/*
 * Mutable value holder with no behaviour: callers fill id, object, name, image id and amount
 * through setters and read them back through the matching getters, in any order.
 */
package ru.obneto.models;

/**
 * A property card on the home screen. Filled field by field from the objects list, not by
 * deserialization.
 */
public class ObjectInfo {

    private int id;
    private int type;
    private String object;
    private String name;
    /**
     * The image id is kept as a string, like the image ids of the other models.
     */
    private String image_id;
    /**
     * A plain double; no unit or rounding is applied here.
     */
    private double amount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageId() {
        return image_id;
    }

    public void setImageId(String image_id) {
        this.image_id = image_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
