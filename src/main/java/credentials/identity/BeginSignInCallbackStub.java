/*
 * Receives the raw binder transaction for the begin-sign-in callback, unpacks its status and
 * result, and passes them to onBeginSignInResult, which subclasses such as
 * BeginSignInResultCallback implement.
 */
package credentials.identity;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.Status;

public abstract class BeginSignInCallbackStub extends CallbackStub implements BeginSignInCallback {
    public BeginSignInCallbackStub() {
        // The descriptor handed to CallbackStub identifies the callback interface this stub
        // answers for.
        super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback");
    }

    // Transaction 1 carries the status and the sign-in result; other codes are not handled here.
    @Override // credentials.identity.CallbackStub
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Status is read before the result because the fields come out in the order the sender
            // wrote them; swapping these reads would misparse the parcel.
            Status status = ParcelUtils.readTypedObject(data, Status.CREATOR);
            BeginSignInResult beginSignInResult = ParcelUtils.readTypedObject(data, BeginSignInResult.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onBeginSignInResult(status, beginSignInResult);
            return true;
        }
        return false;
    }
}
