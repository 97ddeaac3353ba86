/*
 * Client-side proxy that packs the loadPaymentData arguments into a parcel and sends them through
 * the wrapped binder; the result comes back later through the passed WalletServiceCallbacks, not
 * as a return value.
 */
package wallet.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.wallet.PaymentDataRequest;

import binder.BinderProxy;
import binder.ParcelUtils;

public final class OwServiceProxy extends BinderProxy implements OwService {
    OwServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wallet.internal.IOwService");
    }

    // Sent to the remote service as transaction code 19.
    @Override
    public final void loadPaymentData(PaymentDataRequest paymentDataRequest, Bundle bundle, WalletServiceCallbacks walletServiceCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The write order (request, bundle, callbacks) is the wire format, and the receiving side
        // reads the fields in that same order, so reordering these lines breaks the call.
        ParcelUtils.writeParcelable(obtainParcel, paymentDataRequest);
        ParcelUtils.writeParcelable(obtainParcel, bundle);
        ParcelUtils.writeStrongInterface(obtainParcel, walletServiceCallbacks);
        transact(19, obtainParcel);
    }
}
