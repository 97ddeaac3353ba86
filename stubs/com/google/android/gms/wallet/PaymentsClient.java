// Stand-in for play-services-wallet's PaymentsClient, which no registry serves here: only the
// member this app calls. Google Pay is not available, so every payment request fails with
// CommonStatusCodes.API_NOT_CONNECTED and no payment data is ever produced.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
