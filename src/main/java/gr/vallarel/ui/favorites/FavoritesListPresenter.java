/*
 * Specializes ListStateViewModel for FavoriteList and adds no members.
 */
package gr.vallarel.ui.favorites;

import vallarel.sdk.domain.entities.favorites.FavoriteList;

import app.screen.base.ListStateViewModel;

public final class FavoritesListPresenter extends ListStateViewModel<FavoriteList> {
}
