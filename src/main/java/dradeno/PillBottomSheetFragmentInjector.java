package dradeno;

/**
 * Injects dependencies into a {@link PillBottomSheetFragment}; its base casts the generated
 * component to this.
 */
public interface PillBottomSheetFragmentInjector {
    void inject(PillBottomSheetFragment fragment);
}
