package app.signin;

import com.google.android.gms.common.api.Scope;

/** Definitions of the sign-in API. */
public final class SignIn {
    /**
     * Key of the sign-in client.
     */
    public static final com.google.android.gms.common.api.a_2.g_2 CLIENT_KEY =
            new com.google.android.gms.common.api.a_2.g_2<>();

    /**
     * Key of the internal sign-in client.
     */
    public static final com.google.android.gms.common.api.a_2.g_2 INTERNAL_CLIENT_KEY =
            new com.google.android.gms.common.api.a_2.g_2<>();

    /**
     * Builder of the sign-in client.
     */
    public static final com.google.android.gms.common.api.a_2.a_3 CLIENT_BUILDER = new SignInClientBuilder();

    /**
     * Builder of the internal sign-in client.
     */
    static final com.google.android.gms.common.api.a_2.a_3 INTERNAL_CLIENT_BUILDER = new SignInInternalClientBuilder();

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
    public static final com.google.android.gms.common.api.a_2 API =
            new com.google.android.gms.common.api.a_2<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);

    /**
     * The internal variant of the sign-in API.
     */
    public static final com.google.android.gms.common.api.a_2 INTERNAL_API =
            new com.google.android.gms.common.api.a_2<>(
                    "SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);

}
