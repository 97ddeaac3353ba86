package gr.vallarel.ui.listing;

/**
 * Entry point cast from the generated component in BaseListingActivity.inject.
 */
public interface ListingActivityInjector {
    void inject(ListingActivity activity);
}
