/*
 * Declares the remote call that sends a payment data request, an extra bundle and a callback
 * object to the wallet service.
 */
package wallet.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.wallet.PaymentDataRequest;

public interface OwService extends IInterface {
     void loadPaymentData(PaymentDataRequest request, Bundle pc, WalletServiceCallbacks callbacks) throws RemoteException;

}
