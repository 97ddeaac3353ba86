/*
 * Adds completion, empty, failure, user-loaded and logout hooks to PagedDataView; onDone is the
 * only one an implementer must supply.
 */
package app.favorites.presenter;

import vallarel.sdk.domain.entities.user.User;

import app.screen.base.PagedDataView;

public interface LoadCallback<T> extends PagedDataView<T> {
    void onDone();

    default void onEmpty() {
    }

    default void onFailure(String str) {
    }

    default void onUserLoaded(User user) {
    }

    default void performLogout() {
    }
}
