package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A key/value pair of strings.
 */
public class GenericKeyValueEntry extends RootObject {

    /** The key part of the pair */
    public String key;
    /** The value part of the pair */
    public String value;

    /** Constructs a new {@code GenericKeyValueEntry} with default properties */
    public GenericKeyValueEntry() {

        key   = "";
        value = "";
    }

    /**
     * Constructs a new {@code GenericKeyValueEntry} with the specified properties
     *
     * @param key The key part of the pair
     * @param value The value part of the pair
     */
    public GenericKeyValueEntry(String key, String value) {
        super();
        this.key   = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other.getClass() != this.getClass()) {
            return false;
        } else {
            // Both fields may be null, so Objects.equals is used; two entries with null keys and
            // equal values are equal.
            GenericKeyValueEntry o = (GenericKeyValueEntry) other;
            return (Objects.equals(this.key, o.key) &&
                (Objects.equals(this.value, o.value))
                );
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal entries always hash alike.
        return Objects.hash(
            this.key, this.value);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The superclass state goes first; the Parcel constructor reads it back first, so the two
        // orders must stay matched.
        super.writeToParcel(out, flags);

        out.writeString(this.key);
        out.writeString(this.value);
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
    
    /**
     * Fields must be read in exactly the order writeToParcel wrote them, after the superclass
     * state, or key and value come back swapped or misaligned.
     */
    protected GenericKeyValueEntry(Parcel in) {
        super(in);

        this.key   = in.readString();
        this.value = in.readString();
    }
}
