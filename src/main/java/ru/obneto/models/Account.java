/*
 * Carries one account's name, amount, service id and read-only flag, and can be passed between
 * Android components as a Parcelable.
 */
package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Account implements Parcelable {
    private String name;
    private float amount;
    private String service_id;
    private int readonly;

    /**
     * Leaves every field at its default: null strings, an amount of 0, and not read-only.
     */
    public Account(){        
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one order without
     * the other would put values into the wrong fields.
     */
    public Account(Parcel source){
        this.name = source.readString();
        this.amount = source.readFloat();
        this.service_id = source.readString();
        this.readonly = source.readInt();
    }

    public String getName(){
        return this.name;
    }

    public float getAmount(){
        return this.amount;
    }

    public String getServiceId(){
        return this.service_id;
    }

    public boolean isReadOnly(){
        // Only the value 1 counts as read-only; 0 or any other number gives false.
        return this.readonly == 1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeFloat(this.amount);
        dest.writeString(this.service_id);
        dest.writeInt(this.readonly);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
