/*
 * Lists every callback the wallet service can deliver back to the client over Binder;
 * WalletServiceCallbacksStub decodes incoming transactions into these calls and
 * WalletServiceCallbacksAdapter gives them default bodies. Most carry a Status or int result, an
 * optional typed payload and a trailing Bundle, and each declares RemoteException as a Binder
 * interface method.
 */
package wallet.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentMetadata;
import com.google.android.gms.wallet.WebPaymentData;
import com.google.android.gms.wallet.button.GetInstrumentAvailabilityResponse;
import com.google.android.gms.wallet.firstparty.GetBuyFlowInitializationTokenResponse;
import com.google.android.gms.wallet.firstparty.GetClientTokenResponse;
import com.google.android.gms.wallet.firstparty.SetUpBiometricAuthenticationKeysResponse;
import com.google.android.gms.wallet.firstparty.WarmUpUiProcessResponse;
import com.google.android.gms.wallet.firstparty.saveinstrument.GetSaveInstrumentDetailsResponse;

public interface WalletServiceCallbacks extends IInterface {
    /**
     * Reached on transaction code 6 with the same int, boolean and Bundle layout as onFlagUpdate
     * on code 3; the two differ only by code.
     */
    void onFlagResult(int i, boolean z, Bundle bundle) throws RemoteException;

    /**
     * Code 18; it shares the int plus Bundle layout of onIntegerResult, which arrives on code 4.
     */
    void onIntResult(int i, Bundle bundle) throws RemoteException;

    void onFullWallet(int i, FullWallet fullWallet, Bundle bundle) throws RemoteException;

    void onWarmUpComplete(Status status, WarmUpUiProcessResponse warmUpUiProcessResponse, Bundle bundle) throws RemoteException;

    void onMaskedWallet(int i, MaskedWallet maskedWallet, Bundle bundle) throws RemoteException;

    /**
     * Codes 13, 8 and 11 (onStatusMasked, onStatusUpdate, onStatusOnly) all decode a Status and a
     * Bundle, so only the code decides which method runs.
     */
    void onStatusMasked(Status status, Bundle bundle) throws RemoteException;

    void onPaymentMetadata(Status status, PaymentMetadata paymentMetadata, Bundle bundle) throws RemoteException;

    void onInstrumentAvailability(Status status, GetInstrumentAvailabilityResponse getInstrumentAvailabilityResponse, Bundle bundle) throws RemoteException;

    void onWebPaymentData(Status status, WebPaymentData webPaymentData, Bundle bundle) throws RemoteException;

    void onBiometricKeysSetUp(Status status, SetUpBiometricAuthenticationKeysResponse setUpBiometricAuthenticationKeysResponse, Bundle bundle) throws RemoteException;

    void onStatusUpdate(Status status, Bundle bundle) throws RemoteException;

    /**
     * Code 14; WalletCallbackForwarder overrides this one to pass the status and payment data on.
     */
    void onPaymentData(Status status, PaymentData paymentData, Bundle bundle) throws RemoteException;

    void onStatusOnly(Status status, Bundle bundle) throws RemoteException;

    void onClientTokenLoaded(Status status, GetClientTokenResponse getClientTokenResponse, Bundle bundle) throws RemoteException;

    void onBooleanStatus(Status status, boolean z, Bundle bundle) throws RemoteException;

    void onSaveInstrumentDetails(Status status, GetSaveInstrumentDetailsResponse getSaveInstrumentDetailsResponse, Bundle bundle) throws RemoteException;

    void onIntegerResult(int i, Bundle bundle) throws RemoteException;

    void onBuyFlowTokenLoaded(Status status, GetBuyFlowInitializationTokenResponse createBuyFlowToken, Bundle bundle) throws RemoteException;

    void onCardRecognized(Status status, PaymentCardRecognitionIntentResponse paymentCardRecognitionIntentResponse, Bundle bundle) throws RemoteException;

    /**
     * Code 3; it differs from onFlagResult only by code, yet the adapter leaves this one
     * overridable.
     */
    void onFlagUpdate(int i, boolean z, Bundle bundle) throws RemoteException;
}
