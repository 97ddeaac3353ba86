/*
 * Binds shop reviews into recycled RecyclerView rows through the AdapterDelegate hooks.
 * createViewHolder inflates the cell layout and ReviewViewHolder looks up its child views once,
 * then bindItem fills those views for one position. The two sentiment colours and the date pattern
 * are read at construction, while the badge binder is created on first use. Avatar, username,
 * review text and shop reply are each either written or hidden in both branches, so a reused
 * holder never keeps values from an earlier review.
 */
package shop.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.utils.AppUtils
import gr.vallarel.utils.ReviewCellBinder

import coil3.request.ImageRequest
import coil3.request.placeholder

import app.view.ktx.loadThemedImage

import app.adapter.AdapterDelegate

import vallarel.sdk.domain.entities.shop.ShopReview

internal class SkuReviewAdapter(context: Context, inflater: LayoutInflater) :
  AdapterDelegate<ShopReview>(context, inflater, null, null) {

  /**
   * Resolved once from resources and applied to the sentiment label only when the review carries
   * IS_NEGATIVE.
   */
  private val negativeColor: Int =
    ContextCompat.getColor(context, R.color.sku_review_editor_negative)

  private val positiveColor: Int =
    ContextCompat.getColor(context, R.color.green_secondary)

  private val dateFormat: String = getString2(R.string.date_format)

  /**
   * Created on first access, which is the first bind, and reused by every later bind.
   */
  private val imageLoader: ReviewCellBinder by lazy { createImageLoader(context) }

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    // attachToRoot is false so the RecyclerView adds the row itself; parent is passed so the
    // cell's layout params are applied.
    val v = inflater.inflate(R.layout.cell_shop_review, parent, false)
    return ReviewViewHolder(v)
  }

  override fun bindItem(
    items: List<ShopReview?>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: List<Any>
  ) {
    // A holder of any other type throws ClassCastException here.
    holder as ReviewViewHolder
    // A null entry hides the row before returning, so a recycled holder shows nothing its
    // previous bind set.
    val review = items[position]
    if (review == null) {
      holder.itemView.visibility = View.INVISIBLE
      return
    }
    holder.itemView.visibility = View.VISIBLE
    val avatar = review.user.avatar

    if (avatar == null) {
      holder.image.setImageResource(R.drawable.ic_img_default)
    } else {
      // applyDefaultImage is handed in as the request configurator, so the load uses the same
      // default drawable as the null-avatar branch as its placeholder.
      holder.image.loadThemedImage(avatar, ::applyDefaultImage)
    }
    if (review.user.username.isEmpty()) {
      // Clearing to null rather than skipping stops a reused holder from showing the previous
      // reviewer's name.
      holder.username.text = null
    } else {
      holder.username.text = review.user.username
    }
    imageLoader.bindText(holder.badgeText, review.user.badge)
    imageLoader.bindImage(holder.badgeIcon, review.user.badge)
    // The rating bar is hidden for every review, so this cell never shows a star value.
    holder.rating.visibility = View.GONE
    if (review.review == null) {
      holder.review.visibility = View.GONE
    } else {
      holder.review.text = review.review!!.text.trim()
      holder.review.visibility = View.VISIBLE
    }
    // The creation date is first rendered as day/month/year with slashes, then inserted into the
    // date_format pattern as its only argument.
    val date = String.format(dateFormat,
      AppUtils.convertDate(review.createdAt, "dd/MM/yyyy"))
    holder.datePosted.text = date

    // This label is always visible and shows the positive text when IS_NEGATIVE is absent. Each
    // branch sets colour, text and icon so nothing carries over from a reused holder.
    holder.sentimentLabel.visibility = View.VISIBLE
    if (review.hasCharacteristic(ShopReview.ShopReviewBadge.IS_NEGATIVE)) {
      holder.sentimentLabel.setTextColor(negativeColor)
      holder.sentimentLabel.setText(R.string.shop_reviews_negative_review_label)
      // Only the start drawable is set; the zeros leave top, end and bottom without an icon.
      holder.sentimentLabel.setCompoundDrawablesWithIntrinsicBounds(
        R.drawable.icn_smiley_unhappy, 0, 0, 0)
    } else {
      holder.sentimentLabel.setTextColor(positiveColor)
      holder.sentimentLabel.setText(R.string.shop_reviews_positive_review_label)
      holder.sentimentLabel.setCompoundDrawablesWithIntrinsicBounds(
        R.drawable.icn_smiley_happy, 0, 0, 0)
    }

    val shopReply = review.shopReply
    // A reply made only of whitespace counts as absent, so the container is hidden rather than
    // shown empty.
    if (shopReply.isNullOrBlank()) {
      holder.responseContainer.visibility = View.GONE
    } else {
      holder.response.text = shopReply.trim()
      holder.responseContainer.visibility = View.VISIBLE
    }
  }

  /**
   * Sets the default avatar drawable as the placeholder on the image request builder.
   */
  private fun applyDefaultImage(request: ImageRequest.Builder) {
    request.placeholder(R.drawable.ic_img_default)
  }

  private fun createImageLoader(context: Context): ReviewCellBinder {
    return ReviewCellBinder(context)
  }

  /**
   * Each !! throws if the inflated layout lacks that id, so a layout mismatch fails when the
   * holder is created, not during a later bind.
   */
  internal class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ShapeableImageView = view.findViewById(R.id.review_cell_image)!!
    val username: TextView = view.findViewById(R.id.review_cell_username)!!
    val rating: RatingBar = view.findViewById(R.id.review_cell_rating)!!
    val datePosted: TextView = view.findViewById(R.id.review_cell_date_posted)!!
    val badgeText: TextView = view.findViewById(R.id.review_cell_user_badge_text)!!
    val badgeIcon: ImageView = view.findViewById(R.id.review_cell_user_badge_icon)!!
    val review: TextView = view.findViewById(R.id.review_cell_review)!!
    val response: TextView = view.findViewById(R.id.review_cell_response)!!
    val responseContainer: LinearLayout =
      view.findViewById(R.id.review_cell_response_container)!!
    /**
     * Shows either the negative or the positive text, colour and icon, whichever bindItem chooses.
     */
    val sentimentLabel: TextView = view.findViewById(R.id.review_cell_negative)!!
  }

}
