/*
 * Builds Bundle arguments fluently: each put writes into the one Bundle the builder owns and
 * returns the builder for chaining. The static build runs modifiers in order on a fresh builder,
 * skipping null ones, and returns that builder's Bundle; the put overloads pick the typed method
 * from the value's static type.
 */
package app.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class BundleBuilder {
    private Bundle bundle;

    public BundleBuilder() {
        bundle = new Bundle();
    }

    /**
     * Returns the live Bundle, so later puts on this builder still show in it.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /** One modifier: the form that Kotlin callers write as a trailing lambda. */
    public static Bundle build(BundleModifier modifier) {
        return build(new BundleModifier[] {modifier});
    }

    public static Bundle build(BundleModifier... modifiers) {
        BundleBuilder builder = new BundleBuilder();

        for (BundleModifier modifier : modifiers) {
            if (modifier != null) {
                // Each modifier receives whatever builder the previous one returned; one that
                // returns null makes the next apply or getBundle throw NullPointerException.
                builder = modifier.apply(builder);
            }
        }

        return builder.getBundle();
    }

    public BundleBuilder putDouble(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public BundleBuilder putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder putCharSequence(String key, CharSequence value) {
        bundle.putCharSequence(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        // As with every put, a repeated key overwrites the earlier value.
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    public BundleBuilder putStringArrayList(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return this;
    }

    /** Same as putParcelableArrayList. */
    public BundleBuilder putParcelableList(String key, ArrayList<? extends Parcelable> value) {
        return putParcelableArrayList(key, value);
    }

    /** The typed put for the value's type. */
    public BundleBuilder put(String key, Parcelable value) {
        return putParcelable(key, value);
    }

    public BundleBuilder put(String key, Serializable value) {
        return putSerializable(key, value);
    }

    /**
     * Overload choice follows the argument's compile-time type: put("k", "v") picks this String
     * form over the Serializable and CharSequence ones, as String is the most specific.
     */
    public BundleBuilder put(String key, String value) {
        return putString(key, value);
    }

    public BundleBuilder put(String key, CharSequence value) {
        return putCharSequence(key, value);
    }

    public BundleBuilder put(String key, boolean value) {
        return putBoolean(key, value);
    }

    /**
     * An int argument lands here; a long needs an L suffix or a long variable to reach put(String,
     * long).
     */
    public BundleBuilder put(String key, int value) {
        return putInt(key, value);
    }

    public BundleBuilder put(String key, long value) {
        return putLong(key, value);
    }

    /**
     * Returning the builder lets a modifier chain puts, for example b -> b.put("id",
     * 7).put("name", "x").
     */
    @FunctionalInterface
    public interface BundleModifier {
        BundleBuilder apply(BundleBuilder builder);
    }
}
