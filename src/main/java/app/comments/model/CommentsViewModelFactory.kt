package app.comments.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ActionFetchApi
import api.SocialCommentApi

/**
 * Creates the comments view model from its data sources.
 */
internal class CommentsViewModelFactory(
    private val brireTorDataSource: SocialCommentApi,
    private val urlToActionDataSource: ActionFetchApi,
    private val isDarkThemeEnabled: () -> Boolean,
) : ViewModelProvider.Factory {

    /**
     * Every requested class gets a BrireTorViewModel. The unchecked cast only holds when the
     * caller asks for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BrireTorViewModel(brireTorDataSource, urlToActionDataSource, isDarkThemeEnabled) as T
    }
}
