/*
 * Holds two integer tag constants, both blank finals assigned in the static block and therefore
 * read at runtime.
 */
package app.view;

public final class PoolingContainerTags {
    public static final int is_pooling_container_tag;
    public static final int pooling_container_listener_holder_tag;

    static {
        is_pooling_container_tag = 2131362880;
        pooling_container_listener_holder_tag = 2131363276;
    }
}
