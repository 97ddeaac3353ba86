/*
 * Base model for the REST data classes. It has no JSON fields, carries a version number set to 3
 * by the no-argument constructor, and writes nothing to a Parcel, so subclasses put their own
 * fields after the call to super.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RootObject implements Parcelable, vallarel.sdk.domain.entities.RootObject {

    @JsonIgnore
    public int version;

    public static final Creator<RootObject> CREATOR = new Creator<RootObject>() {
        @Override
        public RootObject createFromParcel(Parcel source) {
            return new RootObject(source);
        }

        @Override
        public RootObject[] newArray(int size) {
            return new RootObject[size];
        }
    };

    public RootObject() {
        version = 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * version is not in the Parcel, so this() sets it back to 3.
     */
    public RootObject(Parcel in) {
        this();
    }
}
