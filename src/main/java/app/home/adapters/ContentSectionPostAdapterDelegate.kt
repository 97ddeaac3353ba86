/*
 * Renders ContentSectionPost entries of a ContentSection list inside a delegating RecyclerView
 * adapter, one ContentSectionPostBinding per row. onCreateViewHolder inflates the binding and
 * registers each PostViewHolder as an observer on the weakly held lifecycle. onBindViewHolder
 * casts the item, picks out a favorite payload for this row, binds the holder and attaches
 * interaction and click tracking to the row view. The holder either refreshes only the favorite
 * state or redraws the whole cell, and on every bind it stores the section's action as the
 * thumbnail tag.
 */
package app.home.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import java.lang.ref.WeakReference
import app.tracking.ImpressionAction
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPost
import vallarel.sdk.domain.entities.section.ContentSectionVideo
import vallarel.sdk.router.GoToVideo
import androidx.lifecycle.DefaultLifecycleObserver
import garnebex.setProgressiveText
import app.ui.binding.ContentSectionPostBinding
import app.view.ktx.loadUrl

class ContentSectionPostAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    lifecycle: Lifecycle,
    private val isOnLocalUserProfile: Boolean
) : AdapterDelegate<ContentSection>(context, inflater, onClickListener, emptyList()) {

    /**
     * Held weakly so the delegate does not keep the lifecycle reachable on its own; once the
     * reference is cleared, new holders are created without being registered as observers.
     */
    private val lifecycleWeakReference: WeakReference<Lifecycle> = WeakReference(lifecycle)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ContentSectionPostBinding.inflate(inflater, parent, false)
        val viewHolder = PostViewHolder(binding)
        lifecycleWeakReference.get()?.addObserver(viewHolder)
        return viewHolder
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        // Relies on isForViewType having routed only ContentSectionPost items to this delegate;
        // any other item type throws ClassCastException here.
        val contentSection = item as ContentSectionPost
        // Only a FavoritePostClickData whose position equals this bind position counts, and other
        // payload types are ignored; for example, a payload for position 3 seen while binding
        // position 5 gives null, which leads to a full redraw.
        val favoritePostClickData = payloads.filterIsInstance<FavoritePostClickData>().firstOrNull { it.position == position }
        val viewHolder = holder as PostViewHolder
        viewHolder.bind(contentSection, clickListener, favoritePostClickData, isOnLocalUserProfile)

        // Assign interactions tracking
        viewHolder.itemView.setInteractionTracking(contentSection.interactionTracking)
        // Both kinds of tracking are set on every bind, including favorite-only binds, so a
        // recycled row view always carries the current section's tracking.
        viewHolder.itemView.setClickTracking(contentSection.interactionTracking, ImpressionAction.CLICK)
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean = items[position] is ContentSectionPost

    private class PostViewHolder(private val binding: ContentSectionPostBinding) :
        RecyclerView.ViewHolder(binding.root), DefaultLifecycleObserver {

        fun bind(
            section: ContentSectionPost,
            onClickListener: View.OnClickListener,
            payload: FavoritePostClickData?,
            isOnLocalUserProfile: Boolean
        ) {
            // With a favorite payload only the section's favoriteSection is copied from it, and
            // the title, thumbnail, icon and actions keep what the last full bind drew; without
            // one, the whole cell is drawn again.
            payload?.let {
                section.favoriteSection = it.favoriteSection
            } ?: run {
                binding.title.setProgressiveText(section.title, PostPreviewComposables.postPreview)

                section.imageUrl?.let {
                    binding.thumbnail.loadUrl(it.url)
                    // The tint is cleared because a recycled view may still carry the color filter
                    // set in the placeholder branch below.
                    binding.thumbnail.colorFilter = null
                } ?: run {
                    // Resolves the color resource to an ARGB int and formats it as a hex string
                    // prefixed with '#', which Color.parseColor turns back into an int for the
                    // tint.
                    val backgroundColor = "#" +
                        Integer.toHexString(ContextCompat.getColor(
                            itemView.context,
                            R.color.N700_light
                        ))

                    // The placeholder drawable is loaded into the thumbnail through Coil's shared
                    // image loader, and the color filter set below tints it with the resolved
                    // color.
                    SingletonImageLoader.get(binding.thumbnail.context).enqueue(
                        ImageRequest.Builder(binding.thumbnail.context)
                            .data(R.drawable.ic_placeholder)
                            .target(binding.thumbnail)
                            .build()
                    )
                    binding.thumbnail.setColorFilter(Color.parseColor(backgroundColor))
                }

                binding.thumbnail.setOnClickListener(onClickListener)
                binding.typeIcon.loadUrl(section.iconUrl?.url)

                // Actions are configured only for video sections; other posts have them
                // hidden and without a click listener.
                if (section is ContentSectionVideo) {
                    // The actions view is shown only on the local user's profile, but it gets the
                    // click listener either way.
                    binding.actions.visibility = if (isOnLocalUserProfile) View.VISIBLE else View.GONE
                    binding.actions.setOnClickListener(onClickListener)
                } else {
                    binding.actions.visibility = View.GONE
                    binding.actions.setOnClickListener(null)
                }
            }

            // Runs on both full and favorite-only binds with the holder's current absolute adapter
            // position, so the thumbnail tag is refreshed each time the row is bound.
            bindSection(binding, section, absoluteAdapterPosition)
        }

        private fun bindSection(binding: ContentSectionPostBinding, section: ContentSectionPost, position: Int) {
            val action = section.action

            // For GoToVideo the section's own action object is changed in place: its location
            // becomes PUBLIC_PROFILE, its listPosition becomes the given position (4 for the fifth
            // row), and its tracking is copied from the section. It then becomes the tag of the
            // thumbnail, the same view that holds the click listener. Any other action, including
            // null, is stored unchanged.
            if (action is GoToVideo) {
                binding.thumbnail.apply {
                    action.apply {
                        interactionLocation = AppLocation.PUBLIC_PROFILE
                        listPosition = position
                        interactionTracking = section.interactionTracking
                    }

                    tag = action
                }
            } else {
                binding.thumbnail.tag = action
            }
        }
    }
}
