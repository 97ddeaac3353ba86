package app.hilt.bottomsheet;

/**
 * Injects the members of a {@link CategoryNavigationModalFragment}.
 */
public interface BottomSheetInjector {
    /**
     * Called at most once per fragment, from the base class inject().
     */
    void inject(CategoryNavigationModalFragment fragment);
}
