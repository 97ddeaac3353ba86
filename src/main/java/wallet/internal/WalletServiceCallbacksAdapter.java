/*
 * Gives each wallet callback a default body so a subclass overrides just the calls it needs, while
 * WalletServiceCallbacksStub still does the parcel decoding. Four methods are final and empty, so
 * they always ignore their callback: onFlagResult, onStatusMasked, onInstrumentAvailability and
 * onSaveInstrumentDetails. onPaymentData is the one default that is not empty, since it throws.
 */
package wallet.internal;

import android.os.Bundle;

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

public class WalletServiceCallbacksAdapter extends WalletServiceCallbacksStub {
    /**
     * Final: no subclass can observe code 6 flag results, because this empty body drops them.
     */
    @Override
    public final void onFlagResult(int i, boolean z, Bundle bundle) {
    }

    @Override
    public void onIntResult(int i, Bundle bundle) {
    }

    @Override
    public void onFullWallet(int i, FullWallet fullWallet, Bundle bundle) {
    }

    @Override
    public void onWarmUpComplete(Status status, WarmUpUiProcessResponse warmUpUiProcessResponse, Bundle bundle) {
    }

    @Override
    public void onMaskedWallet(int i, MaskedWallet maskedWallet, Bundle bundle) {
    }

    /**
     * Final, so code 13 status results are always discarded here.
     */
    @Override
    public final void onStatusMasked(Status status, Bundle bundle) {
    }

    @Override
    public void onPaymentMetadata(Status status, PaymentMetadata paymentMetadata, Bundle bundle) {
    }

    /**
     * Final; code 20 availability responses are dropped for every subclass.
     */
    @Override
    public final void onInstrumentAvailability(Status status, GetInstrumentAvailabilityResponse getInstrumentAvailabilityResponse, Bundle bundle) {
    }

    @Override
    public void onWebPaymentData(Status status, WebPaymentData webPaymentData, Bundle bundle) {
    }

    @Override
    public void onBiometricKeysSetUp(Status status, SetUpBiometricAuthenticationKeysResponse setUpBiometricAuthenticationKeysResponse, Bundle bundle) {
    }

    @Override
    public void onStatusUpdate(Status status, Bundle bundle) {
    }

    /**
     * Not a no-op: without an override, throw null raises a NullPointerException inside the
     * incoming binder call, so a subclass that expects payment data must override this, as
     * WalletCallbackForwarder does.
     */
    @Override
    public void onPaymentData(Status status, PaymentData paymentData, Bundle bundle) {
        throw null;
    }

    @Override
    public void onStatusOnly(Status status, Bundle bundle) {
    }

    @Override
    public void onClientTokenLoaded(Status status, GetClientTokenResponse getClientTokenResponse, Bundle bundle) {
    }

    @Override
    public void onBooleanStatus(Status status, boolean z, Bundle bundle) {
    }

    /**
     * Final; code 15 save-instrument details are ignored by every subclass.
     */
    @Override
    public final void onSaveInstrumentDetails(Status status, GetSaveInstrumentDetailsResponse getSaveInstrumentDetailsResponse, Bundle bundle) {
    }

    /**
     * Overridable; receives code 4 int results, while onIntResult receives code 18 ones.
     */
    @Override
    public void onIntegerResult(int i, Bundle bundle) {
    }

    @Override
    public void onBuyFlowTokenLoaded(Status status, GetBuyFlowInitializationTokenResponse getBuyFlowInitializationTokenResponse, Bundle bundle) {
    }

    @Override
    public void onCardRecognized(Status status, PaymentCardRecognitionIntentResponse paymentCardRecognitionIntentResponse, Bundle bundle) {
    }

    /**
     * Left overridable, unlike onFlagResult, even though both receive the same int, boolean and
     * Bundle shape.
     */
    @Override
    public void onFlagUpdate(int i, boolean z, Bundle bundle) {
    }
}
