package app.filters;

/**
 * Injects the members of a {@link BraroRenFragment}.
 */
public interface FragmentInjector {
    /**
     * Called at most once per fragment, from the base class inject().
     */
    void inject(BraroRenFragment fragment);
}
