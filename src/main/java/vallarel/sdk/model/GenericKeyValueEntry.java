/*
 * Holds a plain string key and value that can be compared, hashed and passed as a Parcelable. The
 * no-argument constructor starts both at empty strings rather than null.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class GenericKeyValueEntry extends RootObject {

    public String key;
    public String value;

    public GenericKeyValueEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public GenericKeyValueEntry() {
        this.key = "";
        this.value = "";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o == null) {
            return false;
        }

        // Exact class match, so a subclass instance never equals a GenericKeyValueEntry even with
        // the same key and value.
        if (o.getClass() != getClass()) {
            return false;
        }

        GenericKeyValueEntry that = (GenericKeyValueEntry) o;

        return Objects.equals(key, that.key)
                && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(key);
        dest.writeString(value);
    }

    /**
     * Reads key and value in the order writeToParcel writes them, after the RootObject part.
     */
    protected GenericKeyValueEntry(Parcel in) {
        super(in);
        key = in.readString();
        value = in.readString();
    }

    public static final Parcelable.Creator<GenericKeyValueEntry> CREATOR
            = new Parcelable.Creator<GenericKeyValueEntry>() {
        public GenericKeyValueEntry createFromParcel(Parcel in) {
            return new GenericKeyValueEntry(in);
        }

        public GenericKeyValueEntry[] newArray(int size) {
            return new GenericKeyValueEntry[size];
        }
    };
}
