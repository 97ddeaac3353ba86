/*
 * Pairs an optional personalization with optional filters and carries both across Android Parcels.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import vallarel.sdk.domain.entities.personalization.Personalization;

public class BlpSettings extends BaseObject {

    public Personalization personalization;
    public Filters filters;

    public BlpSettings(){
        personalization = null;
        filters = null;
    }

    /**
     * True when at least one part is present, so a new instance, with both parts null, reports
     * false.
     */
    public boolean hasSettings(){
        return (personalization!=null || filters!=null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each value's class, so a null part survives the round trip and
        // readParcelable rebuilds the right type in the same order.
        dest.writeParcelable(this.personalization, flags);
        dest.writeParcelable(this.filters, flags);
    }

    private BlpSettings(Parcel in) {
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
}
