package giftwrap;

/** Injector of {@link GiftWrapBottomSheet}: the fragment component implements it. */
public interface GiftWrapBottomSheetInjector {
    void injectGiftWrapBottomSheet(GiftWrapBottomSheet fragment);
}
