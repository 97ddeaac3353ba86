/*
 * Stateless API options: any two instances are equal, and every instance has the same hash,
 * derived from the class.
 */
package app.identity2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class DefaultApiOptions implements Api.ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DefaultApiOptions;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(DefaultApiOptions.class);
    }
}
