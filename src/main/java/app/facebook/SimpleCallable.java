/*
 * Callable whose call returns whatever the static e_2.e yields when given null; it keeps no state.
 */
package app.facebook;

import com.facebook.e_2;

import java.util.concurrent.Callable;

public final class SimpleCallable implements Callable {

    public SimpleCallable(e_2.b_2 source) {
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return e_2.e(null);
    }
}
