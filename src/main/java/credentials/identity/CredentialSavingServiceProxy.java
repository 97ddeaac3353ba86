/*
 * Client side of the credential-saving binder interface: savePassword marshals its arguments into
 * a request parcel and sends them as one transaction that waits for the reply.
 */
package credentials.identity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.common.api.ApiMetadata;

public final class CredentialSavingServiceProxy extends RemoteInterfaceProxy implements IInterface {
    CredentialSavingServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
    }

    public final void savePassword(SavePasswordResultCallback savePasswordResultCallback, SavePasswordRequest savePasswordRequest, ApiMetadata apiMetadata) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        // Callback, request and metadata are written in this fixed order, and the receiving side
        // has to read them back in the same order.
        ParcelUtils.writeStrongInterface(parcel, savePasswordResultCallback);
        ParcelUtils.writeTypedObject(parcel, savePasswordRequest);
        ParcelUtils.writeTypedObject(parcel, apiMetadata);
        // Sent as transaction code 2; any exception written into the reply is rethrown here.
        transactAndReadException(2, parcel);
    }
}
