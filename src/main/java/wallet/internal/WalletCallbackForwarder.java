/*
 * Bridges the wallet callback binder to a PaymentCallback: only the payment data callback is
 * overridden, and it hands the status and data to PaymentResultDispatcher, dropping the extra
 * bundle.
 */
package wallet.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.PaymentData;

import payment.PaymentCallback;
import result.PaymentResultDispatcher;

final class WalletCallbackForwarder extends WalletServiceCallbacksAdapter {
    private final PaymentCallback callback;

    public WalletCallbackForwarder(PaymentCallback paymentCallback) {
        this.callback = paymentCallback;
    }

    @Override
    public final void onPaymentData(Status status, PaymentData paymentData, Bundle bundle) {
        PaymentResultDispatcher.dispatch(status, paymentData, this.callback);
    }
}
