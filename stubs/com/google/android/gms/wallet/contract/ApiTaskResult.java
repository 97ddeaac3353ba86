// Stand-in for play-services-wallet's ApiTaskResult, which no registry serves here: only the
// members this app calls. The outcome of a Google Pay task: its result, if any, and its status.
package com.google.android.gms.wallet.contract;

import com.google.android.gms.common.api.Status;

public class ApiTaskResult<T> {

    private final T result;
    private final Status status;

    public ApiTaskResult(T result, Status status) {
        this.result = result;
        this.status = status;
    }

    public T getResult() {
        return result;
    }

    public Status getStatus() {
        return status;
    }
}
