/*
 * Runnable that, when run, calls the static d_2.c with the stored d_2 instance and null as the
 * second argument.
 */
package app.facebook;

import com.facebook.AccessToken;
import com.facebook.d_2;

public final class BackPressedAction implements Runnable {
    public final d_2 x;

    public BackPressedAction(d_2 x, AccessToken.a_2 listener) {
        this.x = x;
    }

    @Override // java.lang.Runnable
    public final void run() {
        d_2.c(this.x, null);
    }
}
