/*
 * Client of the sign-in API that can be made to connect and can resolve an account through a
 * callback object.
 */
package app.signin;

import com.google.android.gms.signin.internal.zae;

public interface SignInClient extends com.google.android.gms.common.api.Api.Client {
    void ensureConnected();

    void resolveAccount(zae callbacks);
}
