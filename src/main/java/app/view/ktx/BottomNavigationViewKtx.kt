/*
 * Extensions on BottomNavigationView that place an overlay over one tab, set tab badges, check or
 * clear the selected tab, and set tab icons and titles. Icons reach the menu through
 * setItemIconAndTitle. renderBottomNavigationDrawable calls it once a coroutine has loaded an SVG,
 * and setProfileIcon calls it at once with static drawables. setProfileTab chooses between the two
 * by login state.
 */
package app.view.ktx

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ViewUtils
import gr.vallarel.utils.getSvgIcon
import kotlinx.coroutines.launch
import vallarel.sdk.domain.entities.user.User
import theme.AppThemeConfig as EncodingConfig

/**
 * Returns null when the item is absent or the menu is empty, but the overlay is inflated before
 * either check.
 */
fun BottomNavigationView.addTabOverlayView(activityRef: AppCompatActivity, itemId: Int): View? {
    val overlay = activityRef.layoutInflater.inflate(R.layout.bottom_navigation_inflation, null, false)
    val index = findItemIndex(itemId)
    // A missing item (-1) gets no overlay and returns null.
    if (index >= 0) {
        val count = menu.size()
        if (count > 0) {
            // The one-shot listener runs after addView below has given the overlay layout params.
            // It sizes the overlay to one tab's width and shifts it to that tab. Example: a 1080px
            // display with 4 items and index 2 gives width 270 and a left margin of 540.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val displaymetrics = DisplayMetrics()
                    activityRef.windowManager?.defaultDisplay?.getMetrics(displaymetrics)

                    val width: Int = displaymetrics.widthPixels / count
                    overlay?.let {
                        val params = it.layoutParams
                        params.width = width
                        it.layoutParams = params
                    }
                    overlay?.let {
                        val layoutParams = (it.layoutParams) as ViewGroup.MarginLayoutParams
                        layoutParams.setMargins(width * index, 0, 0, 0)
                        it.layoutParams = layoutParams
                    }

                    // Removing the listener here means the sizing runs only on the first layout
                    // pass.
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })

            addView(overlay)
            return overlay
        }
    }
    return null
}

fun BottomNavigationView.setBadgeStyle(tabItemId: Int) {
    val badge = getOrCreateBadge(tabItemId)
    badge.setBackgroundColor(ViewUtils.resolveColorAttr(context, R.attr.iconAccent3))
    badge.setBadgeTextColor(ContextCompat.getColor(context, R.color.N950_light))
    badge.setBadgeGravity(8388661) // top end gravity
}

/**
 * Scans every item without stopping, so with duplicate ids the last match wins; -1 means no item
 * has this id.
 */
fun BottomNavigationView.findItemIndex(itemId: Int): Int {
    val menu = menu
    var index: Int = -1
    for (i in 0 until menu.size()) {
        if (menu.getItem(i).itemId == itemId) {
            index = i
        }
    }
    return index
}

fun BottomNavigationView.removeBadge(tabItemId: Int) {
    removeBadge(tabItemId)
}

/**
 * When addSelectedCircleShape is true, the state list holds a ring for the selected and default
 * states; otherwise it stays empty. Either way it is layered over the loaded icon.
 */
fun BottomNavigationView.renderBottomNavigationDrawable(
    itemId: Int,
    image: String,
    title: String,
    iconSize: Int,
    addSelectedCircleShape: Boolean
) {
    val drawables = StateListDrawable()

    if (addSelectedCircleShape) {

        val circleDrawable = ContextCompat.getDrawable(context, R.drawable.bottombar_profile_icon_border_default)
        val selectedCircleDrawable = ContextCompat.getDrawable(context, R.drawable.bottombar_profile_icon_border_selected)
        drawables.addState(intArrayOf(android.R.attr.state_selected), selectedCircleDrawable)
        drawables.addState(intArrayOf(), circleDrawable)
    }

    (context as AppCompatActivity).lifecycleScope.launch {
        val icon = getSvgIcon(image, this@renderBottomNavigationDrawable.context, iconSize, true)
        val id = itemId

        val layerList = LayerDrawable(arrayOf(icon, drawables))
        this@renderBottomNavigationDrawable.setItemIconAndTitle(layerList, title, id)
    }
}

private fun BottomNavigationView.setProfileIcon() {
    val drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_bar_profile_default)
    val selectedDrawable = ContextCompat.getDrawable(this.context, R.drawable.ic_bar_profile_active)
    val drawables = StateListDrawable()
    // The selected state is added first because a state list uses the first match, and the empty
    // set below matches every state.
    drawables.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
    drawables.addState(intArrayOf(), drawable)

    val title = this.context.getString(R.string.navigation_profile_title)
    this.setItemIconAndTitle(drawables, title, R.id.navigation_profile)
}

/**
 * An id that is not in the menu clears every check rather than leaving the old tab selected.
 */
fun BottomNavigationView.selectTab(itemId: Int) {
    val itemMenu = menu.findItem(itemId)
    if (itemMenu == null) {
        uncheckAllItems()
    } else {
        itemMenu.isChecked = true
    }
}

private fun BottomNavigationView.setItemIconAndTitle(drawable: Drawable, title: String, id: Int) {
    menu.findItem(id)?.apply {
        this.icon = drawable
        this.title = title
    }
}

/**
 * Assumes the items are in group 0. The group is made non-exclusive so every item can be
 * unchecked, then exclusive again so later checks select a single tab.
 */
fun BottomNavigationView.uncheckAllItems() {
    menu.setGroupCheckable(0, true, false)
    for (i in 0 until menu.size())
        menu.getItem(i).isChecked = false
    menu.setGroupCheckable(0, true, true)
}

/**
 * Counts of 0 and -1 remove the badge. Any other count, such as 5, is shown with the accent
 * colours and offsets of one default margin.
 */
fun BottomNavigationView.setBadgeCount(tabItemId: Int, count: Int) {
    val badgeDrawable = this.getOrCreateBadge(tabItemId)

    if (count != -1 && count != 0) {
        badgeDrawable.setNumber(count)
        badgeDrawable.setBackgroundColor(ViewUtils.resolveColorAttr(this.context, R.attr.iconAccent3))
        badgeDrawable.setBadgeTextColor(ContextCompat.getColor(this.context, R.color.N950_light))

        badgeDrawable.setHorizontalOffset(this.resources.getDimensionPixelSize(R.dimen.default_margin_1))
        badgeDrawable.setVerticalOffset(this.resources.getDimensionPixelSize(R.dimen.default_margin_1))
    } else {
        this.removeBadge(tabItemId)
    }
}

fun BottomNavigationView.setNotificationsBadgeCount(count: Int) {
    val tabId = R.id.navigation_notifications
    val badgeDrawable = this.getOrCreateBadge(tabId)

    if (count != -1 && count != 0) {
        badgeDrawable.setNumber(count)
        badgeDrawable.setBackgroundColor(ViewUtils.resolveColorAttr(this.context, R.attr.iconAccent3))
        badgeDrawable.setBadgeTextColor(ContextCompat.getColor(this.context, R.color.N950_light))

        badgeDrawable.setHorizontalOffset(this.resources.getDimensionPixelSize(R.dimen.default_margin_1))
        badgeDrawable.setVerticalOffset(this.resources.getDimensionPixelSize(R.dimen.default_margin_1))
    } else {
        this.removeBadge(tabId)
    }
}

/**
 * Logged-in users get their avatar, picked for the current theme, inside a selection ring;
 * otherwise the static profile icons are used.
 */
fun BottomNavigationView.setProfileTab(isLoggedInUser : Boolean, user: User) {
    if (isLoggedInUser) {
        val profileAvatarImage = user.avatar
        // A missing avatar or image gives an empty URL, which is still passed to
        // renderBottomNavigationDrawable.
        val image = profileAvatarImage?.getImage(EncodingConfig.isDarkTheme(this.context))?.url ?: ""

        val title = this.context.getString(R.string.navigation_profile_title)
        this.renderBottomNavigationDrawable(
            R.id.navigation_profile,
            image,
            title,
            this.context.resources.getDimensionPixelSize(R.dimen.bottom_bar_item_icon_size),
            true
        )
    } else {
        this.setProfileIcon()
    }
}
