/*
 * Receives callbacks from the wallet service over Binder and turns each transaction back into a
 * typed call on WalletServiceCallbacks. handleTransaction switches on the transaction code, reads
 * that code's fields from the data parcel in a fixed order, checks with checkNoDataLeft that
 * nothing remains, then invokes the matching method that a subclass such as
 * WalletServiceCallbacksAdapter supplies. Twenty codes are handled, 1 to 4 and 6 to 21; every
 * other code returns false. No case writes to the reply parcel.
 */
package wallet.internal;

import android.os.Bundle;
import android.os.Parcel;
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

import binder.BinderStub;
import binder.ParcelUtils;

/**
 * Abstract because the callback methods stay unimplemented here; WalletServiceCallbacksAdapter
 * supplies defaults for them.
 */
public abstract class WalletServiceCallbacksStub extends BinderStub implements WalletServiceCallbacks {
    public WalletServiceCallbacksStub() {
        // Interface descriptor handed to BinderStub for this callback binder; it has to stay
        // identical to the name the wallet service uses for the callback interface.
        super("com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
    }

    // Unmarshals an incoming callback by its transaction code; unknown codes are not handled.
    @Override
    protected final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Each case follows one pattern: read the arguments in the exact order the sender wrote
        // them, call checkNoDataLeft so the parcel is confirmed fully consumed before any callback
        // runs, then dispatch and return true to mark the code handled.
        switch (i) {
            case 1:
                // Int-first layout, used by codes 1, 2, 3, 4, 6 and 18: the leading int is read
                // with plain readInt rather than through ParcelUtils.
                int readInt = parcel.readInt();
                // The CREATOR passed in tells readParcelable how to build the object, and the cast
                // has to name the same type.
                MaskedWallet maskedWallet = (MaskedWallet) ParcelUtils.readParcelable(parcel, MaskedWallet.CREATOR);
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onMaskedWallet(readInt, maskedWallet, bundle);
                return true;
            case 2:
                int readInt2 = parcel.readInt();
                FullWallet fullWallet = (FullWallet) ParcelUtils.readParcelable(parcel, FullWallet.CREATOR);
                Bundle bundle2 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onFullWallet(readInt2, fullWallet, bundle2);
                return true;
            // Same int, boolean and Bundle layout as case 6; only the code separates onFlagUpdate
            // from onFlagResult, so swapping the two case labels would silently swap the
            // callbacks.
            case 3:
                int readInt3 = parcel.readInt();
                boolean readBoolean = ParcelUtils.readBoolean(parcel);
                Bundle bundle3 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onFlagUpdate(readInt3, readBoolean, bundle3);
                return true;
            case 4:
                // Cases 4 and 18 share the int plus Bundle layout; code 4 goes to onIntegerResult
                // and code 18 to onIntResult.
                int readInt4 = parcel.readInt();
                Bundle bundle4 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onIntegerResult(readInt4, bundle4);
                return true;
            // There is no case 5: a code-5 transaction falls to default and returns false without
            // reading the parcel.
            case 6:
                int readInt5 = parcel.readInt();
                boolean readBoolean2 = ParcelUtils.readBoolean(parcel);
                Bundle bundle5 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onFlagResult(readInt5, readBoolean2, bundle5);
                return true;
            case 7:
                // From code 7 onward, except 18, each transaction starts with a Status rather than
                // an int.
                Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                GetBuyFlowInitializationTokenResponse getBuyFlowInitializationTokenResponse = (GetBuyFlowInitializationTokenResponse) ParcelUtils.readParcelable(parcel, GetBuyFlowInitializationTokenResponse.CREATOR);
                Bundle bundle6 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onBuyFlowTokenLoaded(status, getBuyFlowInitializationTokenResponse, bundle6);
                return true;
            // Status plus Bundle only; codes 11 and 13 have the same layout but reach onStatusOnly
            // and onStatusMasked.
            case 8:
                Status status2 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                Bundle bundle7 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onStatusUpdate(status2, bundle7);
                return true;
            case 9:
                Status status3 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                // Status first, then the boolean: the reverse of the int-then-boolean order in
                // cases 3 and 6.
                boolean readBoolean3 = ParcelUtils.readBoolean(parcel);
                Bundle bundle8 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onBooleanStatus(status3, readBoolean3, bundle8);
                return true;
            case 10:
                Status status4 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                GetClientTokenResponse getClientTokenResponse = (GetClientTokenResponse) ParcelUtils.readParcelable(parcel, GetClientTokenResponse.CREATOR);
                Bundle bundle9 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onClientTokenLoaded(status4, getClientTokenResponse, bundle9);
                return true;
            case 11:
                Status status5 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                Bundle bundle10 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onStatusOnly(status5, bundle10);
                return true;
            case 12:
                Status status6 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                WebPaymentData webPaymentData = (WebPaymentData) ParcelUtils.readParcelable(parcel, WebPaymentData.CREATOR);
                Bundle bundle11 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onWebPaymentData(status6, webPaymentData, bundle11);
                return true;
            case 13:
                Status status7 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                Bundle bundle12 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onStatusMasked(status7, bundle12);
                return true;
            case 14:
                Status status8 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                // Payment data route: with a WalletCallbackForwarder as the subclass, this call
                // ends in PaymentResultDispatcher.dispatch with the status and the payment data,
                // and the bundle read below is not passed on.
                PaymentData paymentData = (PaymentData) ParcelUtils.readParcelable(parcel, PaymentData.CREATOR);
                Bundle bundle13 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onPaymentData(status8, paymentData, bundle13);
                return true;
            case 15:
                Status status9 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                GetSaveInstrumentDetailsResponse getSaveInstrumentDetailsResponse = (GetSaveInstrumentDetailsResponse) ParcelUtils.readParcelable(parcel, GetSaveInstrumentDetailsResponse.CREATOR);
                Bundle bundle14 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                // onSaveInstrumentDetails is final and empty in the adapter, so for adapter
                // subclasses this case only decodes and checks the parcel.
                onSaveInstrumentDetails(status9, getSaveInstrumentDetailsResponse, bundle14);
                return true;
            case 16:
                Status status10 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                SetUpBiometricAuthenticationKeysResponse setUpBiometricAuthenticationKeysResponse = (SetUpBiometricAuthenticationKeysResponse) ParcelUtils.readParcelable(parcel, SetUpBiometricAuthenticationKeysResponse.CREATOR);
                Bundle bundle15 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onBiometricKeysSetUp(status10, setUpBiometricAuthenticationKeysResponse, bundle15);
                return true;
            case 17:
                Status status11 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                WarmUpUiProcessResponse warmUpUiProcessResponse = (WarmUpUiProcessResponse) ParcelUtils.readParcelable(parcel, WarmUpUiProcessResponse.CREATOR);
                Bundle bundle16 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onWarmUpComplete(status11, warmUpUiProcessResponse, bundle16);
                return true;
            case 18:
                int readInt6 = parcel.readInt();
                Bundle bundle17 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onIntResult(readInt6, bundle17);
                return true;
            // Incoming code 19 means card recognition here; it is unrelated to OwServiceProxy's
            // outgoing code 19, because each Binder interface numbers its transactions separately.
            case 19:
                Status status12 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                PaymentCardRecognitionIntentResponse paymentCardRecognitionIntentResponse = (PaymentCardRecognitionIntentResponse) ParcelUtils.readParcelable(parcel, PaymentCardRecognitionIntentResponse.CREATOR);
                Bundle bundle18 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onCardRecognized(status12, paymentCardRecognitionIntentResponse, bundle18);
                return true;
            // Code 20 decodes a GetInstrumentAvailabilityResponse, but onInstrumentAvailability is
            // final and empty in the adapter, so adapter subclasses drop it.
            case 20:
                Status status13 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                GetInstrumentAvailabilityResponse getInstrumentAvailabilityResponse = (GetInstrumentAvailabilityResponse) ParcelUtils.readParcelable(parcel, GetInstrumentAvailabilityResponse.CREATOR);
                Bundle bundle19 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onInstrumentAvailability(status13, getInstrumentAvailabilityResponse, bundle19);
                return true;
            // Highest handled code; a new callback needs a new case here plus a matching interface
            // method and adapter body.
            case 21:
                Status status14 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                PaymentMetadata paymentMetadata = (PaymentMetadata) ParcelUtils.readParcelable(parcel, PaymentMetadata.CREATOR);
                Bundle bundle20 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(parcel);
                onPaymentMetadata(status14, paymentMetadata, bundle20);
                return true;
            // Any code outside 1 to 4 and 6 to 21 reaches here, and false reports the transaction
            // as not handled by this stub.
            default:
                return false;
        }
    }
}
