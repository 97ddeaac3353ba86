/*
 * Base model that carries a numeric id, with -1 marking an object that has no id yet. It adds that
 * id to RootObject's JSON and Parcel forms; the Parcel constructor reads what writeToParcel
 * writes, superclass data first and the id last.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This object consists the base object class.
 */
@SuppressWarnings("unused")
@com.bluelinelabs.logansquare.annotation.JsonObject
public class BaseObject extends RootObject implements vallarel.sdk.domain.entities.BaseObject {

    /**
     * Stored under the JSON key "id"; -1 means not yet assigned.
     */
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "id")
    public long objectId;

    public BaseObject() {
        // -1 is the value isNew tests for, so a default-built object counts as new until an id is
        // assigned or parsed.
        this(-1);
    }

    public BaseObject(long objectId) {
        this.objectId = objectId;
    }

    @Override
    public long getId() {
        return objectId;
    }

    public boolean isNew() {
        return objectId == -1;
    }

    /* Parcelable compatibility BEGIN */

    public BaseObject(Parcel in) {
        // The superclass must read its share first, in the order writeToParcel wrote it; otherwise
        // the long would be read from the wrong position.
        super(in);
        objectId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(objectId);
    }

    public static final Parcelable.Creator<BaseObject> CREATOR = new Parcelable.Creator<BaseObject>() {
        @Override
        public BaseObject createFromParcel(Parcel in) {
            return new BaseObject(in);
        }

        @Override
        public BaseObject[] newArray(int size) {
            return new BaseObject[size];
        }
    };
    /* Parcelable compatibility END */
}
