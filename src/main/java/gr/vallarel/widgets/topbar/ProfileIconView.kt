/*
 * Top-bar profile icon that shows either the user's picture inside a coloured ring or a logged-out
 * icon, plus a notifications badge. setupUserImage is the entry point. For a logged-out user it
 * only swaps visibility. Otherwise it loads the picture, picks the ring colour by membership, and
 * attaches the badge with the count or detaches it. Badge attach and detach wait for the next
 * global layout pass of the profile action view, while the count is written to the shared drawable
 * at once.
 */
package gr.vallarel.widgets.topbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat.getColor
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.imageview.ShapeableImageView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ViewUtils
import gr.vallarel.widgets.ktx.loadImage
import vallarel.sdk.domain.entities.user.User

class ProfileIconView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(ctx, set, defStyleAttr) {

    private val badgeDrawable = BadgeDrawable.create(ctx)
    private val profileAction: ProfileIconView
    private val profileImage: ShapeableImageView
    private val loggedOutIcon: ImageView

    /**
     * The layout is inflated before any lookup, since the three views below are children it adds.
     */
    init {
        (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.top_bar_profile_icon, this)

        profileAction = findViewById(R.id.user_profile_action)
        profileImage = findViewById(R.id.user_profile_image)
        loggedOutIcon = findViewById(R.id.user_logged_out_icon)

        badgeDrawable.run {
            // Caps the badge text at four characters including the plus sign, so counts above 999
            // read as 999+.
            maxCharacterCount = 4
        }

        // Ring width is fixed once here; only its colour changes per user in setupUserImage.
        profileImage.strokeWidth =
            ctx.resources.getDimension(R.dimen.profile_icon_border_width)
    }

    private fun ProfileIconView.attachBadge() {
        // The listener runs once on the next layout, when the anchor has a size, then removes
        // itself.
        profileAction.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("UnsafeExperimentalUsageError")
            override fun onGlobalLayout() {
                badgeDrawable.run {
                    horizontalOffset =
                        context.resources.getDimensionPixelSize(R.dimen.default_small_medium_padding)
                    verticalOffset =
                        context.resources.getDimensionPixelSize(R.dimen.profile_counter_vertical_offset)
                    badgeGravity = Gravity.TOP or Gravity.END
                }

                BadgeUtils.attachBadgeDrawable(badgeDrawable, profileAction)

                // Make sure we remove the listener, so it doesn't keep being fired
                profileAction.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun ProfileIconView.detachBadge() {
        profileAction.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("UnsafeExperimentalUsageError")
            override fun onGlobalLayout() {
                BadgeUtils.detachBadgeDrawable(badgeDrawable, profileAction)

                // Make sure we remove the listener, so it doesn't keep being fired
                profileAction.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Leaves the badge as it is, because logged-out users return before setupNotificationsCount
     * runs.
     */
    private fun showLoggedOutIcon() {
        profileImage.visibility = View.GONE
        loggedOutIcon.visibility = View.VISIBLE
    }

    private fun setupNotificationsCount(user: User) {
        if (user.hasNotifications) {
            // Attach is only queued, so the count written next is already on the drawable when the
            // badge gets anchored.
            attachBadge()
            setBadgeCount(user.notificationsCount)
        } else {
            // A user without notifications has the badge removed on the next layout, whatever
            // count it last held.
            detachBadge()
        }
    }

    fun setBadgeCount(count: Int) {
        badgeDrawable.number = count
    }

    fun setupUserImage(user: User) {
        if (user.isLoggedOut) {
            showLoggedOutIcon()
            return
        }

        // Reverses showLoggedOutIcon, since an earlier call for a logged-out user may have hidden
        // the picture.
        profileImage.visibility = View.VISIBLE
        loggedOutIcon.visibility = View.GONE

        profileImage.loadImage(user.imageUrl, R.drawable.icn_default_profile_image)
        // Plus members get the purple ring. Everyone else gets the theme's colorOnBackground,
        // resolved on each call from the view's context.
        profileImage.strokeColor = if (user.isPlusMember) {
            ColorStateList.valueOf(getColor(context, R.color.purple))
        } else {
            ColorStateList.valueOf(
                ViewUtils.resolveColorAttr(
                    context,
                    R.attr.colorOnBackground
                )
            )
        }

        // Runs last, and only for logged-in users, because of the early return above.
        setupNotificationsCount(user)
    }
}
