// Stand-in for play-services-wallet's PaymentData (not served here): the payment response JSON.
// The stand-in PaymentsClient never produces one.
package com.google.android.gms.wallet;

public final class PaymentData {

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }
}
