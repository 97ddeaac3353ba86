package info.bottomsheet;

/** Injector of {@link InfoBottomSheet}: the fragment component implements it. */
public interface InfoBottomSheetInjector {
    void injectInfoBottomSheet(InfoBottomSheet fragment);
}
