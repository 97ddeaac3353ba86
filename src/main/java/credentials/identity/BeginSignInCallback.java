/*
 * Callback contract through which a begin-sign-in call reports its outcome over binder: a status
 * together with the sign-in result.
 */
package credentials.identity;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.Status;

public interface BeginSignInCallback extends IInterface {
    void onBeginSignInResult(Status status, BeginSignInResult beginSignInResult) throws RemoteException;
}
