package bottomsheet;

import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment;

/**
 * Dependency-injection entry point for the text bottom sheet.
 */
public interface BottomSheetComponent {
    void injectTextBottomSheetFragment(TextBottomSheetFragment fragment);
}
