package app.privacy.ui;

/**
 * The privacy sheet's injector on the fragment component; the sheet asks for it when attached, as a Hilt fragment base does.
 */
public interface PrivacyBottomSheetFragmentInjector {
  void inject(PrivacyBottomSheetFragment fragment);
}
