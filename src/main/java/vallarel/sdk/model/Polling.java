/*
 * Polling settings: whether to poll, how often, and how many retries, plus a check that combines
 * them. Values come from JSON through the generated mapper or from a Parcel, in the order
 * writeToParcel uses.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Polling extends RootObject {

    /**
     * Whether polling is active.
     *
     */
    @JsonField
    public boolean active;

    /**
     * The polling interval in milliseconds.
     *
     */
    @JsonField(name = "interval_ms")
    public int intervalMs;

    /**
     * The max number of retries before giving up.
     *
     */
    @JsonField(name = "max_retries")
    public int maxRetries;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.active ? 1 : 0);
        out.writeInt(this.intervalMs);
        out.writeInt(this.maxRetries);
    }

    public static final Parcelable.Creator<Polling> CREATOR = new Parcelable.Creator<Polling>() {
        @Override
        public Polling createFromParcel(Parcel in) {
            return new Polling(in);
        }

        @Override
        public Polling[] newArray(int size) {
            return new Polling[size];
        }
    };

    /**
     * These defaults keep shouldRetry false until active, the interval and the retry limit are all
     * set.
     */
    public Polling() {
        this.active = false;
        this.intervalMs = 0;
        this.maxRetries = 0;
    }

    /**
     * Retries only while active, with a positive interval and retries below maxRetries. With
     * maxRetries 3, retries of 0, 1 and 2 give true and 3 gives false, and maxRetries 0 never
     * allows a retry.
     */
    protected boolean shouldRetry(int retries) {
        return active && intervalMs > 0 && retries < maxRetries;
    }

    public Polling(Parcel in) {
        super(in);
        // Reads in the write order: active as 1 or 0, then the interval, then the retries.
        this.active = in.readInt() == 1;
        this.intervalMs = in.readInt();
        this.maxRetries = in.readInt();
    }
}
