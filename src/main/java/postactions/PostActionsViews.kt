package postactions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.ActionBarBinding
import app.ui.binding.PostActionsBinding

/**
 * This class is the abstraction of the views used in the presentation of post actions.
 */
class PostActionsViews(
    val shareContainer: View,

    val favoriteIcon: View,
    val favoriteCount: TextView,
    val favoriteContainer: ViewGroup,

    val commentsCount: TextView,
    val commentsContainer: ViewGroup,

    val uiType: PostActionsLayout,
) {
    /**
     * Each factory maps one generated binding onto the same roles, so the binder never depends on
     * layout-specific view ids.
     */
    companion object {
        /**
         * Returns a [PostActionsViews] with the views of the action bar assigned,
         * for the [PostActionsLayout.HORIZONTAL] layout.
         */
        fun createHorizontal(binding: ActionBarBinding): PostActionsViews {
            // The action bar variant; the binder only tints the favorite icon for this layout.
            return PostActionsViews(
                shareContainer = binding.shareContainer,
                commentsCount = binding.commentsText,
                commentsContainer = binding.commentsContainer,
                uiType = PostActionsLayout.HORIZONTAL,

                favoriteIcon = binding.favIcon,
                favoriteCount = binding.favText,
                favoriteContainer = binding.favContainer
            )
        }

        /**
         * Returns a [PostActionsViews] with the post action views assigned,
         * for the [PostActionsLayout.VERTICAL] layout.
         */
        fun createVertical(binding: PostActionsBinding): PostActionsViews {
            // The post-details variant; favorite here means "save", with separate saved and
            // unsaved backgrounds.
            return PostActionsViews(
                shareContainer = binding.postShare,
                commentsCount = binding.postCommentsCount,
                commentsContainer = binding.postComments,
                uiType = PostActionsLayout.VERTICAL,

                favoriteIcon = binding.postSaveImage,
                favoriteCount = binding.postSaveCounter,
                favoriteContainer = binding.postSave
            )
        }
    }
}
