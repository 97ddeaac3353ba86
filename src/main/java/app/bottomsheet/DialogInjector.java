package app.bottomsheet;

import gr.vallarel.ui.common.bottomsheet.BottomDetailsBottomSheet;

/**
 * Injects dependencies into a {@link BottomDetailsBottomSheet}.
 */
public interface DialogInjector {
    /**
     * Performs injection on the given sheet.
     * @param sheet the sheet to inject
     */
    void inject(BottomDetailsBottomSheet sheet);
}
