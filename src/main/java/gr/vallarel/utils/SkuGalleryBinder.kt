/*
 * Binds product images to views. A single ImageView gets the first image or a default drawable. A
 * gallery gets a RecyclerView pager with page indicators, swipe analytics and a touch interceptor.
 * bindSku unpacks a Sku and calls setupGallery, which installs the adapter and, for more than one
 * image, adds the snap listener and the shared interceptor. On each page change the indicators
 * update, and every change except one reported from -1 logs a swipe with the item id and the new
 * index.
 */
package gr.vallarel.utils

import app.ui.AnalyticsLogger
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.fragment.BundleBuilder
import app.fragment.bundleOf
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.widgets.indicators.PagerIndicators
import app.view.ktx.loadUrlWithBuilder as loadImage
import listing.SkuImagesAdapter
import coil3.request.ImageRequest
import coil3.request.placeholder
import app.ui.decoration.PageChangeListener
import app.ui.decoration.ParentTouchInterceptor
import app.ui.decoration.attachPageSnapListener
import app.ui.decoration.detachPageSnapListener
import vallarel.sdk.domain.entities.media.SkuImages
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku

class SkuGalleryBinder(

    private val analyticsLogger: AnalyticsLogger,

    context: Context

) : ContextHolder(context) {

    /**
     * One instance is shared by every RecyclerView this binder sets up.
     */
    private val itemDecoration = ParentTouchInterceptor()

    private fun loadSkuImage(

        skuImages: SkuImages,

        targetView: ImageView,

        doOnEmpty: Runnable,

        placeholder: Int?

    ) {

        // An empty set never starts a load; doOnEmpty supplies the fallback.
        if (skuImages.isEmpty) {

            doOnEmpty.run()

            return

        }

        targetView.loadImage(

            skuImages.requireFirst().url

        ) {

            // Runs inside the request builder. A null placeholder leaves the builder unchanged.
            configurePlaceholder(placeholder)

        }

    }

    private fun setDefaultImage(view: ImageView) =

        view.setImageResource(R.drawable.default_list)

    private fun ImageRequest.Builder.configurePlaceholder(placeholder: Int?) {

        placeholder?.let { this.placeholder(it) }

    }

    /**
     * Shows the first image, or R.drawable.default_list when skuImages is empty.
     */
    fun bindImage(

        skuImages: SkuImages,

        targetView: ImageView,

        placeholder: Int?

    ) = loadSkuImage(

        skuImages = skuImages,

        targetView = targetView,

        doOnEmpty = Runnable { setDefaultImage(targetView) },

        placeholder = placeholder

    )

    fun setupGallery(

        id: Long,

        images: List<UrlImage>,

        imagesRecycler: RecyclerView,

        imageIndicators: PagerIndicators?,

        pagerSnapHelper: PagerSnapHelper,

        onItemClick: (View) -> Unit

    ) {

        imagesRecycler.adapter = SkuImagesAdapter(

            data = images,

            onItemClick = onItemClick

        )

        imagesRecycler.isVisible = true

        // Indicators show only for two or more images, so 3 images give 3 pages. numberOfPages is
        // still set while the indicators are hidden.
        imageIndicators?.isVisible = images.size > 1

        imageIndicators?.numberOfPages = images.size

        if (imageIndicators?.isVisible == true) {

            // Detaching first keeps a single snap listener when the same recycler is set up again.
            imagesRecycler.detachPageSnapListener()

            imagesRecycler.attachPageSnapListener(

                snapHelper = pagerSnapHelper,

                listener = SkuGalleryPageListener(

                    indicators = imageIndicators,

                    binder = this,

                    id = id

                )

            )

        }

        if (images.size > 1) {

            // Removing first stops the shared interceptor from being registered twice on the same
            // recycler.
            imagesRecycler.removeOnItemTouchListener(itemDecoration)

            imagesRecycler.addOnItemTouchListener(itemDecoration)

        } else

            imagesRecycler.removeOnItemTouchListener(itemDecoration)

    }

    fun bindSku(

        abstractSku: AbstractSku,

        imagesRecycler: RecyclerView,

        imageIndicators: PagerIndicators?,

        pagerSnapHelper: PagerSnapHelper,

        onItemClick: (View) -> Unit

    ) {

        // Only Sku is handled; any other AbstractSku throws IllegalStateException through error.
        when(abstractSku) {

            is Sku -> {

                setupGallery(

                    id = abstractSku.baseObjectId,

                    images = abstractSku.skuImages.getAllImages(),

                    imagesRecycler = imagesRecycler,

                    imageIndicators = imageIndicators,

                    pagerSnapHelper = pagerSnapHelper,

                    onItemClick = onItemClick

                )

            } else -> error("Unknown descendant of AbstractSku: $abstractSku")

        }

    }

    private class SkuGalleryPageListener(

        private val indicators: PagerIndicators,

        private val binder: SkuGalleryBinder,

        private val id: Long

    ) : PageChangeListener {

        private fun BundleBuilder.addSwipeParams(

            id: Long,

            index: Int

        ): BundleBuilder =

            putLong(

                "item_id",

                id

            ).putInt(

                "index",

                index

            )

        override fun onPageChanged(position: Int, oldPosition: Int) {

            indicators.selectedPage = position

            // An oldPosition of -1 updates the indicator without logging. A move from 0 to 2 logs
            // index 2.
            if (oldPosition == -1) return

            binder.analyticsLogger.logEvent(

                "listing_sku_gallery_swipe",

                bundleOf({ addSwipeParams(id = id, index = position) })

            )

        }

    }

}
