/*
 * Renders home sections of the video, shop-the-look, media and public-list types as one preview
 * card in a RecyclerView. onCreateViewHolder inflates the card and adds the holder as an observer
 * of a weakly held Lifecycle. onBindViewHolder passes the holder the section, a click listener
 * that first records a click through ViewTracker, and any matching favourite payload. The holder
 * then either updates only the favourite flag or fully rebinds title, thumbnail, icon and actions.
 * In both cases it writes the route key into the thumbnail's tag.
 */
package gr.vallarel.ui.home.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import an.AdapterDelegate
import bi.HomeSectionPostPreviewBinding
import az.SectionType
import coil.load
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gv.ViewTracker
import bz.TrackingEvent
import vallarel.sdk.domain.entities.home.HomeSection
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.router.GoToVideo
import zv.load
import java.lang.ref.WeakReference

/**
 * Class responsible to delegate [HomeSection] items of video, shop the look, media and public list sections.
 */
class HomeSectionPostPreviewAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    lifecycle: Lifecycle,
    private val showActions: Boolean
) : AdapterDelegate<HomeSection>(context, layoutInflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val viewHolder =
            ViewHolder(HomeSectionPostPreviewBinding.inflate(inflater, parent, false))

        // If the weak reference has been cleared, the holder is still returned but is not added as
        // an observer.
        lifecycleRef.get()?.addObserver(viewHolder)

        return viewHolder
    }

    override fun isForViewType(data: List<HomeSection>, position: Int): Boolean {
        return (data[position] as? HomeSection)?.sectionType == SectionType.VIDEO
                || (data[position] as? HomeSection)?.sectionType == SectionType.SHOP_THE_LOOK
                || (data[position] as? HomeSection)?.sectionType == SectionType.MEDIA
                || (data[position] as? HomeSection)?.sectionType == SectionType.PUBLIC_LIST
    }

    override fun onBindViewHolder(
        data: List<HomeSection>,
        position: Int,
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are matched by position. A FavoritePostClickData with position 3 applies only
        // when binding position 3. Otherwise the holder receives null and performs a full bind.
        with(data[position]) {
            (viewHolder as ViewHolder).bind(
                this, View.OnClickListener { view ->
                    ViewTracker.track(viewHolder.itemView, interactionTracking, TrackingEvent.CLICK)
                    onClickListener.onClick(view)
                },
                payloads.filterIsInstance<FavoritePostClickData>()
                    .firstOrNull { payload -> payload.position == position },
                showActions
            )
            // Tracking is attached on every bind, including payload-only updates; a click event
            // is recorded when the user taps.
            ViewTracker.setTracking(viewHolder.itemView, interactionTracking)
        }
    }

    private class ViewHolder(
        private val binding: HomeSectionPostPreviewBinding
    ) : RecyclerView.ViewHolder(binding.root), DefaultLifecycleObserver {

        fun bind(
            homeSection: HomeSection,
            onClickListener: View.OnClickListener,
            favoritePostClickData: FavoritePostClickData?,
            showActions: Boolean
        ) {
            // A favourite payload skips all view work: title, image, icon and actions stay as last
            // bound. The route key below is still rewritten.
            favoritePostClickData?.let {
                homeSection.setFavoriteSection(favoritePostClickData.isFavorite)
            } ?: run {
                with(binding) {
                    homeSectionTitle.text = homeSection.title
                    homeSection.imageUrl?.let {
                        // Clears any tint left on this recycled view by an earlier placeholder
                        // bind.
                        homeSectionThumbnail.load(homeSection.imageUrl)
                        homeSectionThumbnail.colorFilter = null
                    } ?: run {
                        // The colour int is turned into text and parsed back. For example,
                        // 0xFF112233 gives "ff112233", and "#ff112233" parses to the same colour,
                        // which then tints the placeholder.
                        val placeHolderColor = "#" +
                                Integer.toHexString(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.N700_light
                                    )
                                )
                        homeSectionThumbnail.load(R.drawable.ic_placeholder)
                        homeSectionThumbnail.setColorFilter(Color.parseColor(placeHolderColor))
                    }
                    homeSectionThumbnail.setOnClickListener(onClickListener)

                    bindIcon(this, homeSection)
                    // The actions view is only shown for video sections; other section types hide
                    // it.
                    if (homeSection.sectionType == SectionType.VIDEO) {
                        homeSectionActions.isVisible = showActions
                        binding.homeSectionActions.setOnClickListener(onClickListener)
                        // The tag carries the video URL for whoever handles the actions click. It
                        // is null when the section has no video.
                        homeSectionActions.tag = homeSection.video?.url
                    } else {
                        homeSectionActions.isVisible = false
                        homeSectionActions.tag = null
                    }
                }
            }
            // Runs for favourite-only and full binds alike, so the thumbnail tag always reflects
            // the current section's route key.
            bindRouteKey(binding, homeSection, absoluteAdapterPosition)
        }

        private fun bindRouteKey(
            homeSectionOfferPreviewBinding: HomeSectionPostPreviewBinding,
            homeSection: HomeSection,
            position: Int
        ) {
            // A GoToVideo key is filled with the public-profile location, this card's position and
            // the section's tracking, then stored as the thumbnail tag. Because the object is the
            // section's own routeKey, the section now carries these values too. Any other key is
            // stored unchanged.
            homeSection.routeKey.run {
                if (this is GoToVideo) {
                    homeSectionOfferPreviewBinding.homeSectionThumbnail.apply {
                        this@run.appLocation = AppLocation.PUBLIC_PROFILE
                        this@run.position = position
                        this@run.interactionTracking = homeSection.interactionTracking
                        tag = this@run
                    }
                } else {
                    homeSectionOfferPreviewBinding.homeSectionThumbnail.tag = this@run
                }
            }
        }

        private fun bindIcon(
            homeSectionOfferPreviewBinding: HomeSectionPostPreviewBinding,
            homeSection: HomeSection
        ) {
            // Public-list sections get no icon here, so any earlier icon is cleared.
            when (homeSection.sectionType) {
                SectionType.VIDEO -> homeSectionOfferPreviewBinding.homeSectionIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        homeSectionOfferPreviewBinding.homeSectionThumbnail.context,
                        R.drawable.video_icon_preview_section
                    )
                )
                SectionType.MEDIA -> homeSectionOfferPreviewBinding.homeSectionIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        homeSectionOfferPreviewBinding.homeSectionThumbnail.context,
                        R.drawable.post_icon_preview_section
                    )
                )
                SectionType.SHOP_THE_LOOK -> homeSectionOfferPreviewBinding.homeSectionIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        homeSectionOfferPreviewBinding.homeSectionThumbnail.context,
                        R.drawable.shop_the_look_preview_section
                    )
                )
                else -> homeSectionOfferPreviewBinding.homeSectionIcon.setImageDrawable(null)
            }
        }
    }

    /**
     * Held through a WeakReference, so this delegate alone does not keep the Lifecycle reachable.
     * It is initialised during construction, before any onCreateViewHolder call reads it.
     */
    private val lifecycleRef = WeakReference(lifecycle)
}
