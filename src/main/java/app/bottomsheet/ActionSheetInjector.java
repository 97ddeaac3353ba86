package app.bottomsheet;

import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment;

/**
 * Injects dependencies into a {@link TextBottomSheetFragment}.
 */
public interface ActionSheetInjector {
    /**
     * Performs injection on the given fragment.
     * @param fragment the fragment to inject
     */
    void inject(TextBottomSheetFragment fragment);
}
