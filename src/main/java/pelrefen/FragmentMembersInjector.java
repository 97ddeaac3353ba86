package pelrefen;

import app.injection.MembersInjector;

import app.listing.sections.ListingTabsState;

/** Sets the injected {@link ListingTabsState} on a {@link TabbedSectionsBottomSheetFragment}. */
public final class FragmentMembersInjector implements MembersInjector<TabbedSectionsBottomSheetFragment> {
    /**
     * Writes the field directly, so cache must stay visible to this package.
     */
    public static void injectCache(TabbedSectionsBottomSheetFragment instance, ListingTabsState cache) {
        instance.cache = cache;
    }
}
