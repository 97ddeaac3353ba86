package gr.vallarel.ui.norvovex

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import gr.vallarel.ui.userprofile.follow.FollowListUiModel

/**
 * ViewModel for SocialConnectionsActivity.
 * Holds the follow list updates and the screen's nested scroll dispatcher.
 */
internal class SocialConnectionsViewModel : ViewModel() {

    /**
     * Set from the composition on each recomposition; null until the screen is first composed.
     */
    var state: NestedScrollDispatcher? = null

    private val _followList = MutableLiveData<FollowListUiModel>()
    val followList: LiveData<FollowListUiModel> = _followList

    /**
     * Sets the value directly, so it must be called on the main thread.
     */
    fun updateFollowList(followListUiModel: FollowListUiModel) {
        _followList.value = followListUiModel
    }
}
