package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A marketplace category. Parcelable, so a tapped one travels to the subcategory screen.
 */
public class MarketplaceCategory implements Parcelable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }

    public static final Creator CREATOR = new Creator() {
        public MarketplaceCategory createFromParcel(Parcel in) {
            return new MarketplaceCategory(in);
        }

        public MarketplaceCategory[] newArray(int size) {
            return new MarketplaceCategory[size];
        }
    };

    /**
     * Reads id, then name, in the order writeToParcel writes them.
     */
    public MarketplaceCategory(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
    }
}
