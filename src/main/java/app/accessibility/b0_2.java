package app.accessibility;

import android.os.Bundle;
import android.view.View;

/**
 * Performs an accessibility action on a view with the given arguments.
 */
public interface b0_2 {

    boolean a(View view, a_2 arguments);

    /**
     * A helper class used for passing arguments.
     */
    abstract class a_2 {
        /**
         * Stays null until a(Bundle) is called; the empty subclasses below all share this one
         * field.
         */
        Bundle a;

        public void a(Bundle bundle) {
            this.a = bundle;
        }
    }

    final class b_2 extends a_2 {
    }

    final class c_2 extends a_2 {
    }

    final class d_2 extends a_2 {
    }

    final class e_2 extends a_2 {
    }

    final class f_2 extends a_2 {
    }

    final class g_2 extends a_2 {
    }

    final class h_2 extends a_2 {
    }
}
