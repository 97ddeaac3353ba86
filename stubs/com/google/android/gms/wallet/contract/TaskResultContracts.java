// Stand-in for play-services-wallet's TaskResultContracts, which no registry serves here: only the
// contract this app registers. Google Pay is not available: no payment sheet ever opens, and the
// payment task's own outcome (always a failure from the PaymentsClient stand-in) is returned at once.
package com.google.android.gms.wallet.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;

public final class TaskResultContracts {

    private TaskResultContracts() {
    }

    public static class GetPaymentDataResult extends ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>> {

        @Override
        public Intent createIntent(Context context, Task<PaymentData> input) {
            // Never reached: getSynchronousResult answers every task.
            return new Intent();
        }

        @Override
        public SynchronousResult<ApiTaskResult<PaymentData>> getSynchronousResult(Context context, Task<PaymentData> input) {
            if (input.isComplete() && input.isSuccessful()) {
                return new SynchronousResult<>(new ApiTaskResult<>(input.getResult(), new Status(CommonStatusCodes.SUCCESS)));
            }
            Exception error = input.isComplete() ? input.getException() : null;
            Status status = error instanceof ApiException
                ? ((ApiException) error).getStatus()
                : new Status(CommonStatusCodes.API_NOT_CONNECTED);
            return new SynchronousResult<>(new ApiTaskResult<>(null, status));
        }

        @Override
        public ApiTaskResult<PaymentData> parseResult(int resultCode, Intent intent) {
            return new ApiTaskResult<>(null, new Status(CommonStatusCodes.CANCELED));
        }
    }
}
