package credentials.identity;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * The callback contract for get-sign-in-intent: one status plus the intent that starts the
 * sign-in, either of which may be null.
 */
public interface GetSignInIntentCallback extends IInterface {
    void onGetSignInIntentResult(Status status, PendingIntent pendingIntent) throws RemoteException;
}
