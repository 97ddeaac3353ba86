/*
 * Specializes ListStateViewModel for FavoriteList and adds no behavior.
 */
package gr.vallarel.ui.favorites;

import vallarel.sdk.domain.entities.favorites.FavoriteList;

import app.screen.base.ListStateViewModel;

public final class FavoritesListViewModel extends ListStateViewModel<FavoriteList> {
}
