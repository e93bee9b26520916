package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A marketplace subcategory. Parcelable, so a tapped one travels to the company list under
 * "Category", whose id selects the companies.
 */
public class MarketplaceSubcategory implements Parcelable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }

    public static final Creator CREATOR = new Creator() {
        public MarketplaceSubcategory createFromParcel(Parcel in) {
            return new MarketplaceSubcategory(in);
        }

        public MarketplaceSubcategory[] newArray(int size) {
            return new MarketplaceSubcategory[size];
        }
    };

    /**
     * Reads id, then name, in the order writeToParcel writes them.
     */
    public MarketplaceSubcategory(Parcel in) {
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
