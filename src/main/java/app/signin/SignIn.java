package app.signin;

import com.google.android.gms.common.api.Scope;

/** Definitions of the sign-in API. */
public final class SignIn {
    /**
     * Key of the sign-in client.
     */
    public static final com.google.android.gms.common.api.Api.ClientKey CLIENT_KEY =
            new com.google.android.gms.common.api.Api.ClientKey<>();

    /**
     * Key of the internal sign-in client.
     */
    public static final com.google.android.gms.common.api.Api.ClientKey INTERNAL_CLIENT_KEY =
            new com.google.android.gms.common.api.Api.ClientKey<>();

    /**
     * Builder of the sign-in client.
     */
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder CLIENT_BUILDER = new SignInClientBuilder();

    /**
     * Builder of the internal sign-in client.
     */
    static final com.google.android.gms.common.api.Api.AbstractClientBuilder INTERNAL_CLIENT_BUILDER = new SignInInternalClientBuilder();

    /**
     * Scope of the user's basic profile information.
     */
    public static final Scope PROFILE_SCOPE = new Scope("profile");

    /**
     * Scope of the user's e-mail address.
     */
    public static final Scope EMAIL_SCOPE = new Scope("email");

    /**
     * The sign-in API.
     */
    public static final com.google.android.gms.common.api.Api API =
            new com.google.android.gms.common.api.Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);

    /**
     * The internal variant of the sign-in API.
     */
    public static final com.google.android.gms.common.api.Api INTERNAL_API =
            new com.google.android.gms.common.api.Api<>(
                    "SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);

}
