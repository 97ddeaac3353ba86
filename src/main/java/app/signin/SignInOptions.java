/*
 * Options for the sign-in API whose constructor stores false or null in every field whatever
 * arguments it receives, so every instance, DEFAULT included, holds the same state. equals and
 * hashCode are built on that fixed state, so instances behave as one value in comparisons and
 * hash-based collections.
 */
package app.signin;

import com.google.android.gms.common.internal.Objects;

/**
 * Options of the sign-in API. Every option of this class is left unset.
 */
public final class SignInOptions implements com.google.android.gms.common.api.Api.ApiOptions {
    /**
     * Default available options.
     */
    public static final SignInOptions DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null, null);

    private final boolean forceCodeForRefreshToken;
    private final boolean serverAuthRequested;
    private final String accountName;
    private final boolean forceCodeRefresh;

    private final boolean hostedDomainRestricted;

    private final String serverClientId;
    private final String hostedDomain;

    /**
     * Boxed Longs so that null can mean unset; the constructor always leaves them null.
     */
    private final Long expirationTime;
    private final Long timestamp;



    SignInOptions(
            boolean forceCodeForRefreshToken,
            boolean serverAuthRequested,
            String accountName,
            boolean forceCodeRefresh,
            String serverClientId,
            String hostedDomain,
            boolean hostedDomainRestricted,
            Long expirationTime,
            Long timestamp,
            SignInOptionsMarker marker
            ) {

        // Constants rather than the parameters are assigned, which is how every option stays unset
        // even when callers pass values.
        this.forceCodeForRefreshToken = false;
        this.serverAuthRequested = false;
        this.accountName = null;
        this.forceCodeRefresh = false;
        this.hostedDomainRestricted = false;
        this.serverClientId = null;
        this.hostedDomain = null;

        this.expirationTime = null;
        this.timestamp = null;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SignInOptions)) {
            return false;
        }
        // Each comparison is null against null and therefore true, so any two SignInOptions
        // instances are equal.
        return Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array, so every instance gets the same hash code, which stays consistent
        // with equals treating them all as equal.
        return Objects.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }

}
