/*
 * Callback that forwards each h_2 response to the static GraphRequest.c_2.b, with null as the
 * first argument, and keeps no state.
 */
package app.facebook;

import com.facebook.GraphRequest;
import com.facebook.h_2;

public final class GraphRequestCallbackImpl implements GraphRequest.b_2 {

    public GraphRequestCallbackImpl(GraphRequest.d_2 request) {
    }

    @Override // com.facebook.GraphRequest.b_2
    public final void b(h_2 response) {
        GraphRequest.c_2.b(null, response);
    }
}
