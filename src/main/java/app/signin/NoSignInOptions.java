/*
 * Marker options type with no fields, used by the internal sign-in client builder.
 */
package app.signin;

public final class NoSignInOptions implements com.google.android.gms.common.api.Api.ApiOptions {
    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
