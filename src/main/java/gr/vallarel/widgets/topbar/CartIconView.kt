/*
 * Top-bar cart icon that inflates its own layout into itself and can show a count badge over the
 * cart action view. The badge drawable is created once and kept for the life of the view.
 * attachBadge and detachBadge only queue the anchor change for the next global layout pass, while
 * setBadgeCount and select take effect at once. So a count set before or after attachBadge shows
 * once that pending layout pass anchors the badge.
 */
package gr.vallarel.widgets.topbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.niobiumlabs.android.apps.vallarel.R

class CartIconView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(ctx, set, defStyleAttr) {

    /**
     * One badge per icon, reused across attach and detach so its number is kept between them.
     */
    private val badgeDrawable = BadgeDrawable.create(ctx)
    private val cartAction: CartIconView
    private val cartImageView: ImageView

    /**
     * Inflation must come first, because both lookups below search the children it adds to this
     * view.
     */
    init {
        (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.top_bar_cart_icon, this)

        cartAction = findViewById(R.id.cart_action)
        cartImageView = findViewById(R.id.cart_image_view)
    }

    fun attachBadge() {
        // Each call adds a listener that fires once, on the next layout pass, so offsets are read
        // and the badge is anchored only after the anchor view has been laid out.
        cartAction.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("UnsafeExperimentalUsageError")
            override fun onGlobalLayout() {
                badgeDrawable.run {
                    horizontalOffset =
                        context.resources.getDimensionPixelSize(R.dimen.default_small_padding)
                    verticalOffset =
                        context.resources.getDimensionPixelSize(R.dimen.cart_counter_vertical_offset)
                    badgeGravity = Gravity.TOP or Gravity.END
                }

                BadgeUtils.attachBadgeDrawable(badgeDrawable, cartAction)

                // Make sure we remove the listener, so it doesn't keep being fired
                cartAction.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun detachBadge() {
        // Detaching is queued the same way, so it takes effect on the next layout pass and not at
        // once.
        cartAction.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("UnsafeExperimentalUsageError")
            override fun onGlobalLayout() {
                BadgeUtils.detachBadgeDrawable(badgeDrawable, cartAction)

                // Make sure we remove the listener, so it doesn't keep being fired
                cartAction.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun select() {
        // This class never sets the flag back to false.
        cartImageView.isSelected = true
    }

    fun setBadgeCount(count: Int) {
        // Writes straight to the shared drawable, whether or not it is attached yet.
        badgeDrawable.number = count
    }
}
