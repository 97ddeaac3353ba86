/*
 * Top bar account icon that inflates its own layout and shows either the user's avatar or a
 * logged-out icon. Callers pass a User to setupUserImage, which picks the visible view. For a
 * non-anonymous user it also loads the avatar and colors its border by profile status.
 */
package gr.vallarel.widgets.topbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.imageview.ShapeableImageView
import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.utils.ViewUtils

import images.loadImage

import vallarel.sdk.domain.entities.user.User

/**
 * JvmOverloads generates the one-, two- and three-argument constructors used by layout inflation
 * and by code.
 */
class AccountIconView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(ctx, set, i) {

    private val actionView: AccountIconView
    private val userImage: ShapeableImageView
    private val loggedOutIcon: ImageView

    init {
        (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.top_bar_account_icon, this)
        actionView = findViewById(R.id.user_account_action)
        userImage = findViewById(R.id.user_account_image)
        loggedOutIcon = findViewById(R.id.user_logged_out_icon)
        // The border width is set once here; setupUserImage changes only the border color.
        userImage.strokeWidth = ctx.resources.getDimension(R.dimen.account_icon_border_width)
    }

    private fun showLoggedOutState() {
        userImage.visibility = View.GONE
        loggedOutIcon.visibility = View.VISIBLE
    }

    fun setupUserImage(user: User) {
        // Anonymous users get the placeholder icon, with no image load and no border change.
        if (user.isAnonymous()) {
            showLoggedOutState()
            return
        }
        userImage.visibility = View.VISIBLE
        loggedOutIcon.visibility = View.GONE
        userImage.loadImage(user.avatarUrl()) {
            g(R.drawable.icn_default_profile_image)
        }
        // Highlighted profiles get a purple ring. Others use the theme's colorOnBackground, so the
        // ring follows the active theme.
        userImage.strokeColor = if (user.hasHighlightedProfile()) {
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple))
        } else {
            ColorStateList.valueOf(ViewUtils.resolveColorAttr(context, R.attr.colorOnBackground))
        }
    }

}
