package createlist;

/**
 * Injects dependencies into a {@link CreateListBottomSheetFragment}.
 */
public interface FragmentInjector {
    /**
     * Performs injection on the given fragment.
     * @param fragment the fragment to inject
     */
    void inject(CreateListBottomSheetFragment fragment);
}
