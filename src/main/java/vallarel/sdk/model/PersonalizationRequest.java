/*
 * Request body that wraps one PersonalizationOptions, built empty, from a Personalization, or from
 * a Parcel.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PersonalizationRequest extends RootObject {

    @JsonField(name = "personalization")
    public PersonalizationOptions personalization;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the parent fields, which matches the read order in the Parcel constructor.
        out.writeParcelable(this.personalization, 0);
    }

    public static final Parcelable.Creator<PersonalizationRequest> CREATOR = new Parcelable.Creator<PersonalizationRequest>() {
        @Override
        public PersonalizationRequest createFromParcel(Parcel in) {
            return new PersonalizationRequest(in);
        }

        @Override
        public PersonalizationRequest[] newArray(int size) {
            return new PersonalizationRequest[size];
        }
    };

    public PersonalizationRequest() {
        // Starts with default options: a default Location, a null payment map and adult set to
        // false.
        this.personalization = new PersonalizationOptions();
    }

    public PersonalizationRequest(Personalization personalization) {
        // Delegates the conversion, so only the first selected payment method carries over, stored
        // as type.
        this.personalization = new PersonalizationOptions(personalization);
    }

    public PersonalizationRequest(Parcel in) {
        super(in);
        this.personalization = in.readParcelable(PersonalizationOptions.class.getClassLoader());
    }
}
