/*
 * Declares the injection entry point that BaseBottomSheetFragment calls, passing itself cast to
 * AppLanguageBottomSheetFragment.
 */
package gr.vallarel.ui.account;

public interface BottomSheetInjector {
    void injectBottomSheet(AppLanguageBottomSheetFragment app25BottomSheet);
}
