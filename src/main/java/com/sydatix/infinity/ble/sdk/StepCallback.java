/*
 * Advances a sequential compartment-opening chain by one step. On success it opens from index + 1
 * at once. On failure it waits one second on handler2 and then does the same, so a failed
 * compartment does not end the chain.
 */
package com.sydatix.infinity.ble.sdk;

import java.util.List;

class StepCallback implements BLELockerWrapper.ActionCallback {
    final int index;
    final List compartments;
    final BLELockerWrapper wrapper;

    StepCallback(BLELockerWrapper blelockerwrapper, List list, int i1) {
        wrapper = blelockerwrapper;
        compartments = list;
        index = i1;
    }

    @Override
    public void onSuccess()
    {
        wrapper.openCompartmentsFrom(compartments, index + 1);
    }

    @Override
    public void onFailure2()
    {
        // handler2 must already exist when this runs, or the call throws.
        wrapper.handler2.postDelayed(() -> {
            wrapper.openCompartmentsFrom(compartments, index + 1);
        }, 1000L);
    }
}
