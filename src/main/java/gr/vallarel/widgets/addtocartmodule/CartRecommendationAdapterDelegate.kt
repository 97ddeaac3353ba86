/*
 * Shows cart recommendations as cells in a RecyclerView list. onCreateViewHolder inflates a cell,
 * and its ViewHolder binds the child views once and attaches the shared click listener to the
 * cell's root view. onBindViewHolder then fills those views from the item at the given position.
 * The price text comes from an AdapterCellDataProvider built from the two loggers and the base
 * class's mAppSettings. Each bind stores the current item in the root view's tag, so the one
 * listener can tell which recommendation was tapped.
 */
package gr.vallarel.widgets.addtocartmodule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.utils.AdapterCellDataProvider
import gr.vallarel.widgets.ktx.loadImage
import vallarel.sdk.domain.entities.marketplace.CartRecommendation

class CartRecommendationAdapterDelegate(context: Context,
                                        inflater: LayoutInflater,
                                        onClickListener: View.OnClickListener,
                                        applicationLogger: EventLogger,
                                        analyticsLogger: AnalyticsLogger)
    : BaseAdapterDelegate<CartRecommendation>(context, inflater, onClickListener, null) {


    private val priceFormatter = AdapterCellDataProvider(applicationLogger, analyticsLogger, mAppSettings)


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives the cell the parent's layout params without
        // adding it, because RecyclerView adds the view itself.
        val view = mInflater.inflate(R.layout.cell_cart_recommendation, parent, false)
        return ViewHolder(view, mOnClickListener)
    }


    override fun onBindViewHolder(data: List<CartRecommendation>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val cartRecommendation = data[position]
        // The cast holds only for holders made by this delegate's onCreateViewHolder, and any
        // other holder type throws ClassCastException here.
        val holder = viewHolder as ViewHolder

        // With no image, loadImage is not called, so the placeholder is set directly instead.
        cartRecommendation.image?.let { holder.recommendationImage.loadImage(it, R.drawable.default_list) }
        if (cartRecommendation.image == null) holder.recommendationImage.setImageResource(R.drawable.default_list)

        holder.recommendationName.text = cartRecommendation.name
        holder.recommendationCategoryName.text = cartRecommendation.categoryName
        holder.recommendationMinPrice.text = priceFormatter.formatPrice(cartRecommendation.minPrice, true)

        // The tag is rewritten on every bind because a recycled holder may now show a different
        // item, and a stale tag would send the click for the wrong recommendation.
        holder.itemView.tag = cartRecommendation
    }


    /**
     * The ViewHolder is built once per cell and reused across positions, so anything tied to one
     * item must be set in onBindViewHolder.
     */
    class ViewHolder(itemView: View, onClickListener: View.OnClickListener)
        : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cart_recommendation_image)
        lateinit var recommendationImage: ImageView
        @BindView(R.id.cart_recommendation_name)
        lateinit var recommendationName: TextView
        @BindView(R.id.cart_recommendation_category_name)
        lateinit var recommendationCategoryName: TextView
        @BindView(R.id.cart_recommendation_min_price)
        lateinit var recommendationMinPrice: TextView

        init {
            ButterKnife.bind(this, itemView)
            // The listener goes on the whole cell, not on a child view, so a tap anywhere in the
            // cell reaches it with the root view and its tag.
            itemView.setOnClickListener(onClickListener)
        }
    }
}
