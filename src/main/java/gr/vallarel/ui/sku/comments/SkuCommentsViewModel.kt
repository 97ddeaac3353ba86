/*
 * Holds shared state for the SKU comments screens: an event stream of screen requests, a refresh
 * flag, and the current SKU and selected comment ids. Callers post a CommentsScreen to navigate,
 * and observers receive it through observeScreens.
 */
package gr.vallarel.ui.sku.comments

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import kotlinx.parcelize.Parcelize
import livedata.LiveEvent as SingleLiveEvent
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.TooltipData

class SkuCommentsViewModel : ViewModel() {
    private val screens = SingleLiveEvent<CommentsScreen>()
    /**
     * -1 means no comment is selected; skuId uses the same default until setSkuId runs.
     */
    var selectedCommentId: Long = -1L

    fun observeScreens(lifecycleOwner: LifecycleOwner, observer: Observer<CommentsScreen>) {
        screens.observe(lifecycleOwner, observer)
    }

    fun showScreen(screen: CommentsScreen) {
        // postValue may be called off the main thread but delivers the value later.
        // setRefreshNeeded uses value instead, which must be set on the main thread.
        screens.postValue(screen)
    }

    /** Set when the comments list must be loaded again, such as after the user added a comment. */
    private val refreshNeeded = SingleLiveEvent<Boolean>()

    var skuId = -1L
        private set

    fun setSkuId(skuId: Long) {
        this.skuId = skuId
    }

    fun setRefreshNeeded(isNeeded: Boolean) {
        refreshNeeded.value = isNeeded
    }

    fun observe(lifecycleOwner: LifecycleOwner, observer: (Boolean) -> Unit) {
        refreshNeeded.observe(lifecycleOwner) { observer(it) }
    }

    sealed class CommentsScreen : RootObject

    @Parcelize
    class CommentsDetailScreen(val commentId: Long) : CommentsScreen()

    @Parcelize
    class AddCommentScreen(
        val action: CommentActionType,
        val headerMessage: String,
        val tooltip: TooltipData?
    ) : CommentsScreen()
}
