/*
 * Holder for optional Personalization and Filters objects, either of which may be null.
 * hasSettings tells whether at least one of them is set. Its Parcel form carries only these two
 * objects, each written with writeParcelable and read back with the class loader of its own type.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import vallarel.sdk.data.rest.model.Filters;

/**
 * This object holds personalization and filter settings.
 */

public class BlpSettings extends BaseObject {
    public Personalization personalization;
    public Filters filters;

    public BlpSettings() {
        super();
        personalization = null;
        filters = null;
    }

    public boolean hasSettings() {
        // True when at least one part is present; both null, as after the no-arg constructor,
        // gives false.
        return personalization != null || filters != null;
    }

    /* Parcelable compatibility BEGIN, please do not modify */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads personalization first, then filters.
        dest.writeParcelable(this.personalization, flags);
        dest.writeParcelable(this.filters, flags);
    }

    private BlpSettings(Parcel in) {
        // readParcelable needs a class loader that can find the concrete class; a null written
        // value comes back as null.
        this.personalization = in.readParcelable(Personalization.class.getClassLoader());
        this.filters = in.readParcelable(Filters.class.getClassLoader());
    }

    public static final Parcelable.Creator<BlpSettings> CREATOR = new Parcelable.Creator<BlpSettings>() {
        @Override
        public BlpSettings createFromParcel(Parcel source) {
            return new BlpSettings(source);
        }

        @Override
        public BlpSettings[] newArray(int size) {
            return new BlpSettings[size];
        }
    };
    /* Parcelable compatibility END, please do not modify */
}
