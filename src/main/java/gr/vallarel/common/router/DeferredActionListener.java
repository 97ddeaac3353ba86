/*
 * BaseRouterActivity casts its component to this type and passes itself in once.
 */
package gr.vallarel.common.router;

public interface DeferredActionListener {
    void onDeferredAction(DeferredActionActivity activity);
}
