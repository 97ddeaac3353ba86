package app.resources;

/**
 * A compile-time reference for the view tree disjoint parent.
 */
public final class ViewTreeIds {

    /**
     * A generated resource id; it changes when resources are rebuilt, so do not persist it.
     */
    public static final int view_tree_disjoint_parent = 2131364217;
}
