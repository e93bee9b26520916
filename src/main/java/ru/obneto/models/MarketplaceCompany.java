/*
 * Carries a company profile: an int id, name, logo, service link, two phone numbers, email,
 * website, description and fields named for five social networks, all exposed through getters. It
 * crosses Android component boundaries as a Parcelable. writeToParcel writes the id and then the
 * thirteen strings, and the Parcel constructor reads them back in the same order.
 */
package ru.obneto.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketplaceCompany implements Parcelable {

    private int id;
    private String name;
    private String logo;
    private String service_link;
    private String phone;
    private String phone2;
    private String email;
    private String www;
    private String description;
    private String instagram;
    private String facebook;
    private String vk;
    private String odnoklassniki;
    private String youtube;

    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getDescription() {
        return description;
    }
    public String getPhone() { return phone; }
    public String getPhone2() { return phone2; }
    public String getEmail() { return email; }
    public String getWww() { return www; }
    public String getInstagram() { return instagram; }
    public String getFacebook() { return facebook; }
    public String getVk() { return vk; }
    public String getOdnoklassniki() { return odnoklassniki; }
    public String getYoutube() { return youtube; }
    public String getLogo() {
        return logo;
    }
    public String getServiceLink() {
        return service_link;
    }

    /**
     * Android rebuilds objects from a Parcel through this, using the Parcel constructor; newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator CREATOR = new Creator() {
        public MarketplaceCompany createFromParcel(Parcel in) {
            return new MarketplaceCompany(in);
        }

        public MarketplaceCompany[] newArray(int size) {
            return new MarketplaceCompany[size];
        }
    };

    /**
     * A Parcel stores values without names, so this read order must match writeToParcel exactly;
     * moving one line shifts every later value into the wrong field.
     */
    public MarketplaceCompany(Parcel in) {
        id = in.readInt();
        name = in.readString();
        logo = in.readString();
        service_link = in.readString();
        phone = in.readString();
        phone2 = in.readString();
        email = in.readString();
        www = in.readString();
        description = in.readString();
        instagram = in.readString();
        facebook = in.readString();
        vk = in.readString();
        odnoklassniki = in.readString();
        youtube = in.readString();
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeString accepts null and the reader gets null back, so absent strings survive the
        // round trip.
        out.writeInt(id);
        out.writeString(name);
        out.writeString(logo);
        out.writeString(service_link);
        out.writeString(phone);
        out.writeString(phone2);
        out.writeString(email);
        out.writeString(www);
        out.writeString(description);
        out.writeString(instagram);
        out.writeString(facebook);
        out.writeString(vk);
        out.writeString(odnoklassniki);
        out.writeString(youtube);
    }
}
