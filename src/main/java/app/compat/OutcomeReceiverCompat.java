/*
 * Casts an untyped object to an OutcomeReceiver; the generic types are unchecked.
 */
package app.compat;

import android.os.OutcomeReceiver;

public final class OutcomeReceiverCompat {

    public static <R, E extends Throwable>
    OutcomeReceiver<R, E> toOutcomeReceiver(Object outcomeReceiver) {
        return (OutcomeReceiver<R, E>) outcomeReceiver;
    }
}
