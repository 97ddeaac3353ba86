package app.bottomsheet;

/**
 * Injects dependencies into a {@link StackBottomSheetFragment}.
 */
public interface SheetInjector {
    /**
     * Performs injection on the given fragment.
     * @param fragment the fragment to inject
     */
    void inject(StackBottomSheetFragment fragment);
}
