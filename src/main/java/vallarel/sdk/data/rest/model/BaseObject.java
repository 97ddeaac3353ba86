/*
 * A REST model carrying a long id, where -1 marks an object whose id is not set. It serves the
 * domain BaseObject through getId and isUnset. For Parcelable, the id is written after the
 * RootObject part, and subclasses extend this in turn by calling super first in both writeToParcel
 * and their Parcel constructors.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Rest model for a json object carrying an "id"
 */
@JsonObject
public class BaseObject extends RootObject implements vallarel.sdk.domain.entities.BaseObject {

    @JsonField
    public long objectId;

    public BaseObject() {
        // -1 is the "unset" marker that isUnset checks, so a default-built object reports itself
        // as unset.
        this(-1);
    }

    /**
     * We assume a non valid unique id of <pre>-1</pre> for any <code>BaseObject</code><br>
     *
     * @return true if id equals <code>-1</code>
     */
    @Override
    public boolean isUnset() {
        return objectId == -1;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    @Override
    public long getId() {
        return objectId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The id follows the parent's data; the Parcel constructor reads it in the same position.
        dest.writeLong(this.objectId);
    }

    public BaseObject(long id) {
        this.objectId = id;
    }

    /**
     * Subclasses call this from their own Parcel constructors, so the parent part and the id are
     * read before any subclass fields.
     */
    public BaseObject(Parcel in) {
        super(in);
        this.objectId = in.readLong();
    }

    public static final Parcelable.Creator<BaseObject> CREATOR =
            new Parcelable.Creator<BaseObject>() {
        @Override
        public BaseObject createFromParcel(Parcel source) {
            return new BaseObject(source);
        }

        @Override
        public BaseObject[] newArray(int size) {
            return new BaseObject[size];
        }
    };
}
