/*
 * Receives the raw binder transaction for the sign-in-intent callback, unpacks its status and
 * pending intent, and hands them to onGetSignInIntentResult, which subclasses such as
 * GetSignInIntentResultCallback implement.
 */
package credentials.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class GetSignInIntentCallbackStub extends CallbackStub implements GetSignInIntentCallback {
    public GetSignInIntentCallbackStub() {
        // The descriptor handed to CallbackStub identifies the callback interface this stub
        // answers for.
        super("com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback");
    }

    // Transaction 1 carries the status and the sign-in intent; other codes are not handled here.
    @Override // credentials.identity.CallbackStub
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // The status has to be read before the intent, matching the order the sender wrote
            // them into the parcel.
            Status status = ParcelUtils.readTypedObject(data, Status.CREATOR);
            PendingIntent pendingIntent = ParcelUtils.readTypedObject(data, PendingIntent.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onGetSignInIntentResult(status, pendingIntent);
            return true;
        }
        return false;
    }
}
