/*
 * Adds a listener type whose loading-change callback defaults to doing nothing.
 */
package gr.vallarel.ui.home

import favorites.FavoritePostListener

interface LoadingListener : FavoritePostListener {
    override fun onLoadingChanged(isLoading: Boolean) {}
}
