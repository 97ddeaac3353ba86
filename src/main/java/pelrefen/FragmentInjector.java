package pelrefen;

/** Injects members into a {@link TabbedSectionsBottomSheetFragment}. */
public interface FragmentInjector {
    /**
     * inject() casts the generated component to this type before calling it.
     */
    void inject(TabbedSectionsBottomSheetFragment modal);
}
