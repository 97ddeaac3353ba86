/*
 * Shows a sponsorship promo, made of a themed badge and an image, inflated into this
 * ConstraintLayout. Callers set the badge with its click listener and pass the image variants. The
 * variant whose width is closest to the system screen width is loaded by URL, and the image view's
 * height is set to its height divided by its scale, read as dp.
 */
package gr.vallarel.widgets

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import badge.setupThemedBadge
import databinding.SponsorshipPromoBinding
import app.view.ktx.loadUrl
import vallarel.sdk.domain.entities.common.SponsorshipImage
import vallarel.sdk.domain.entities.common.ThemedBadge
import kotlin.math.abs

class SponsorshipPromo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SponsorshipPromoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBadge(badge: ThemedBadge?, clickListener: View.OnClickListener) {
        binding.sponsorshipAdBadge.setupThemedBadge(badge, clickListener)
    }

    fun setupSponsorshipImageFrom(images: List<SponsorshipImage>) {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // An empty list gives null, so the method returns and leaves the current image and height
        // unchanged.
        val image = findBestImage(screenWidth, images) ?: return

        binding.sponsorshipImage.loadUrl(image.imageUrl.url)

        // Convert dp to pixels
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, image.height.toFloat() / image.scale,
            Resources.getSystem().displayMetrics
        ).toInt()

        binding.sponsorshipImage.layoutParams.height = height
        binding.sponsorshipImage.requestLayout() // apply the new height
    }

    companion object {
        // Finds the best image by calculating the minimum distance from the screen's width.
        fun findBestImage(screenWidth: Int, images: List<SponsorshipImage>) = images.minByOrNull {
            abs(it.width - screenWidth)
        }
    }
}
