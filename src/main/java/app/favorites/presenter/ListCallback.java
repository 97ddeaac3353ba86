/*
 * Extends the load callback for lists of RootObject items with optional hooks for an action,
 * favorites and running out of items, each doing nothing by default.
 */
package app.favorites.presenter;

import java.util.List;

import vallarel.sdk.action.Action;
import vallarel.sdk.domain.entities.RootObject;
import vallarel.sdk.domain.entities.favorites.FavoriteList;

public interface ListCallback<T extends RootObject> extends LoadCallback<List<T>> {
    default void onAction(Action action) {
    }

    default void onFavorites(FavoriteList favoriteList) {
    }

    default void onNoMoreItems() {
    }
}
