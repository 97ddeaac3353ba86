package app.bargain.ui2;

/** Injector of the bargain and question sheets: the fragment component implements it. */
public interface BargainSheetInjector {
    void injectLanveTiaBottomSheet(LanveTiaBottomSheet fragment);

    void injectBargainBottomSheet(BargainBottomSheet fragment);
}
