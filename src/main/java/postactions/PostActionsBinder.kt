/*
 * Shows the action state of a post (favorite, comments and share) on a PostActionsViews set and
 * hides each container whose data is absent. Each public bind method sets visibility, attaches the
 * caller's click listener and puts that action's data in the view's tag: the SocialCommentable,
 * the FavoritePostClickData, a GoToFavoritedList or the WebUrl. The favorite icon is styled by
 * uiType. The vertical layout swaps the icon and its background drawable, while other layouts swap
 * the icon and tint or untint it.
 */
package postactions

import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.utils.resolveColorAttr
import java.util.Locale
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.router.GoToFavoritedList

class PostActionsBinder(private val uiElements: PostActionsViews) {
    /**
     * favoriteIcon is cast to ImageView, so it must be one. In the non-vertical branch the unsaved
     * heart is tinted iconNeutral8, and the saved state clears the tint so its drawable keeps its
     * own colors.
     */
    private fun bindFavoriteIcon(isFavorite: Boolean) {
        if (uiElements.uiType == PostActionsLayout.VERTICAL) {
            if (isFavorite) {
                (uiElements.favoriteIcon as ImageView).setImageResource(R.drawable.ic_saved_post)
                uiElements.favoriteIcon.background = AppCompatResources.getDrawable(uiElements.favoriteIcon.context,
                    R.drawable.background_count_save_post_red)
            } else {
                (uiElements.favoriteIcon as ImageView).setImageResource(R.drawable.save_post_white)
                uiElements.favoriteIcon.background = AppCompatResources.getDrawable(uiElements.favoriteIcon.context,
                    R.drawable.background_count_save_post)
            }
        } else if (isFavorite) {
            (uiElements.favoriteIcon as ImageView).clearColorFilter()
            uiElements.favoriteIcon.setImageResource(R.drawable.ic_saved_post)
        } else {
            (uiElements.favoriteIcon as ImageView).setColorFilter(uiElements.favoriteIcon.context.resolveColorAttr(
                R.attr.iconNeutral8))
            uiElements.favoriteIcon.setImageResource(R.drawable.ic_heart)
        }
    }

    /**
     * The count string is shown as given, and visibility depends only on shouldShow, not on the
     * count.
     */
    private fun bindFavoriteCounter(count: String, shouldShow: Boolean) {
        uiElements.favoriteCount.visibility = if (shouldShow) View.VISIBLE else View.GONE
        uiElements.favoriteCount.text = count
    }

    /**
     * Zero or negative counts hide the text, while 3, for example, shows "3". Locale.US keeps
     * Western digits whatever the device locale.
     */
    fun bindCommentsCount(commentsCountNum: Int) {
        uiElements.commentsCount.visibility = if (commentsCountNum > 0) View.VISIBLE
        else View.GONE
        uiElements.commentsCount.text = String.format(Locale.US, "%d", commentsCountNum)
    }

    /**
     * A null commentable only hides the container, leaving its earlier listener and tag in place.
     */
    fun bindComments(commentable: SocialCommentable?, onClickListener: View.OnClickListener) {
        commentable?.let {
            uiElements.commentsContainer.visibility = View.VISIBLE
            uiElements.commentsContainer.setOnClickListener(onClickListener)
            uiElements.commentsContainer.tag = it
            bindCommentsCount(commentable.commentsCount)
        } ?: run {
            uiElements.commentsContainer.visibility = View.GONE
        }
    }

    fun bindFavorite(
        favoriteClickData: FavoritePostClickData,
        onClickListener: View.OnClickListener,
    ) {
        // A null favoriteSection hides the whole favorite container, counter included.
        favoriteClickData.favoriteSection?.let {
            uiElements.favoriteContainer.visibility = View.VISIBLE
            uiElements.favoriteContainer.tag = favoriteClickData
            uiElements.favoriteContainer.setOnClickListener(onClickListener)

            bindFavoriteIcon(it.isFavorite)
            bindFavoriteCounter(it.count,
                it.shouldShowCount)

            // Clicking the counter opens the favorited list
            uiElements.favoriteCount.tag = GoToFavoritedList(it)
            // The counter and the container share one listener, and only the tags set on them
            // differ.
            uiElements.favoriteCount.setOnClickListener(onClickListener)
        } ?: run {
            uiElements.favoriteContainer.visibility = View.GONE
        }
    }

    fun bindShare(webUrl: WebUrl?, onClickListener: View.OnClickListener) {
        uiElements.shareContainer.visibility = if (webUrl != null) View.VISIBLE else View.GONE
        // takeIf yields null when webUrl is null, which removes the listener, and the tag becomes
        // null too.
        uiElements.shareContainer.setOnClickListener(onClickListener.takeIf { webUrl != null })
        uiElements.shareContainer.tag = webUrl
    }
}
