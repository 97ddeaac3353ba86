package app.identity2;

import app.common.Objects;

/**
 * Options with no state. All instances are equal and share one hash, so clients built with them
 * are treated alike.
 */
public final class DefaultApiOptions implements com.google.android.gms.common.api.a_2.d_2 {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DefaultApiOptions;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(DefaultApiOptions.class);
    }
}
