package gr.vallarel.analytics.params;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills one Bundle through chained put calls; used for analytics event params and for fragment
 * arguments alike. The static builders run each param in argument order on one instance and
 * return its Bundle; null params are skipped.
 */
public class AnalyticsParams {
    private final Bundle bundle = new Bundle();

    public static Bundle of(EventParam... params) {
        AnalyticsParams builder = new AnalyticsParams();
        for (EventParam param : params) {
            if (param != null) {
                param.apply(builder);
            }
        }
        return builder.bundle;
    }

    public static Bundle build(EventParam... params) {
        return of(params);
    }

    public static Bundle create(EventParam... params) {
        return of(params);
    }

    /** One param; Kotlin callers pass it as a trailing lambda, which a vararg can't take. */
    public static Bundle build(EventParam param) {
        return of(param);
    }

    public static Bundle create(EventParam param) {
        return of(param);
    }

    public static Bundle bundleOf(EventParam... params) {
        return of(params);
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** Strings, numbers and booleans keep their type; any other value is stored as its text. */
    public AnalyticsParams put(String key, Object value) {
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            bundle.putDouble(key, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else {
            bundle.putString(key, value == null ? null : String.valueOf(value));
        }
        return this;
    }

    public AnalyticsParams add(String key, String value) {
        return putString(key, value);
    }

    public AnalyticsParams addParam(String key, String value) {
        return putString(key, value);
    }

    public AnalyticsParams putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    /** A null value leaves the key out. */
    public AnalyticsParams putNullableString(String key, String value) {
        return value == null ? this : putString(key, value);
    }

    public AnalyticsParams putStringArray(String key, String[] value) {
        bundle.putStringArray(key, value);
        return this;
    }

    public AnalyticsParams putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public AnalyticsParams putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public AnalyticsParams putDouble(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public AnalyticsParams putDecimal(String key, Number value) {
        return putDouble(key, value.doubleValue());
    }

    /** Whole numbers are stored as long, others as double. */
    public AnalyticsParams putNumber(String key, Number value) {
        if (value instanceof Float || value instanceof Double
                || value.doubleValue() != value.longValue()) {
            return putDouble(key, value.doubleValue());
        }
        return putLong(key, value.longValue());
    }

    public AnalyticsParams putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public AnalyticsParams putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public AnalyticsParams putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    public AnalyticsParams putParcelableList(String key, List<? extends Parcelable> value) {
        return putParcelableArrayList(key, value == null ? null : new ArrayList<>(value));
    }

    public AnalyticsParams putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /** One step that adds params to the builder it is given. */
    @FunctionalInterface
    public interface EventParam {
        EventParam[] EMPTY = new EventParam[0];
        EventParam[] DEFAULT = EMPTY;

        void apply(AnalyticsParams params);
    }

    /** The same step under the name the callers of the static builders use. */
    @FunctionalInterface
    public interface Param extends EventParam {
    }

    /** The same step under the name the Kotlin callers use. */
    @FunctionalInterface
    public interface Modifier extends EventParam {
    }
}
