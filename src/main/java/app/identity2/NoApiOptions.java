package app.identity2;

import app.common.Objects;

/**
 * Options with no state. All instances are equal and share a class-based hash.
 */
public final class NoApiOptions implements com.google.android.gms.common.api.a_2.d_2 {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof NoApiOptions;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(NoApiOptions.class);
    }
}
