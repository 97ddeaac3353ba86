/*
 * Stateless API options: all instances compare equal and share one hash taken from the class.
 */
package app.identity2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class NoApiOptions implements Api.ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof NoApiOptions;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(NoApiOptions.class);
    }
}
