/*
 * Binds home sections of the VIDEO type into a cell that shows either a playing video or a
 * thumbnail with a play button, along with creator details, a views label, a title, share and
 * favorite actions and a nested horizontal list of content items. The delegate creates one
 * ViewHolder per cell, and each holder owns its own ExoPlayer. Playback starts through
 * resumePlayback and stops through pausePlayback, driven by window attach and detach, the holder's
 * lifecycle callbacks, binding and clicks on the player. playerBound and sectionId are the state
 * that gates resumePlayback. Each bind either applies one partial update taken from the payloads
 * or rebinds the whole cell, and onDestroy releases the player.
 */
package gr.vallarel.ui.home.adapters

import adapters.BaseAdapterDelegate
import adapters.DelegatingAdapterFactory
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import autoplay.AllowShortVideoAutoplay
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.niobiumlabs.android.apps.vallarel.R
import databinding.HomeSectionShortVideoBinding
import favorites.TorraNoProxy
import follow.bindFollowButton
import gr.vallarel.ui.fullscreenvideo.CachePreloader
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.utils.AdapterCellDataProvider
import images.loadAvatar
import images.loadImage
import java.lang.ref.WeakReference
import sections.SectionType
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.home.HomeSection
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.GoToPublicProfile
import vallarel.sdk.router.GoToVideo
import socialactions.SocialActionsBinder
import socialactions.SocialActionsViews
import tracking.InteractionType
import tracking.ViewTracking
import users.FollowState

/**
 * Delegate responsible to bind [HomeSection] types which hold [HomeSection.video]
 */
class HomeSectionShortVideoAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    lifecycle: Lifecycle,
    private val adapterCellDataProvider: AdapterCellDataProvider,
    private val getVideoMuteState: (String) -> Boolean,
    private val allowShortVideoAutoplay: AllowShortVideoAutoplay,
    // torraNoProxy is used in childDelegate (recyclerView)
    private val torraNoProxy: TorraNoProxy
) : BaseAdapterDelegate<HomeSection>(context, inflater, onClickListener, emptyList()) {

    /**
     * Holding the lifecycle weakly does not keep it reachable. Once it has been collected, holders
     * created afterwards are not passed to its `a`.
     */
    private val lifecycleRef = WeakReference(lifecycle)

    /**
     * Every holder gets its own player, mute-state lookup and click listener. Only the lifecycle
     * link is made here; all section data arrives later through onBindViewHolder.
     */
    override fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val binding = HomeSectionShortVideoBinding.inflate(inflater, group, false)
        val listener = onClickListener
        val holder =
            ViewHolder(
                binding,
                torraNoProxy,
                getVideoMuteState,
                adapterCellDataProvider,
                listener
            )
        // The holder is handed over before any bind, so its onStart, onResume, onPause, onStop and
        // onDestroy callbacks can only affect a player that bind has already set up.
        lifecycleRef.get()?.a(holder)
        return holder
    }

    /**
     * Together with the detach hook, this ties playback to visibility: a cell scrolled back on
     * screen resumes only if its last full bind left a player bound.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).resumePlayback()
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Detaching pauses the cell's player, so videos in cells scrolled off screen do not keep
     * playing.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        (holder as ViewHolder).pausePlayback()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Only the section type decides the match; any section with sectionType VIDEO is routed here,
     * whether or not it carries a video.
     */
    override fun isForViewType(items: List<HomeSection>, i: Int): Boolean {
        val item = items[i] as? HomeSection
        return item?.sectionType == SectionType.VIDEO
    }

    /**
     * Autoplay permission is read on every bind, so a change is picked up at the next full rebind
     * of a cell.
     */
    override fun onBindViewHolder(items: List<HomeSection>, i: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[i]
        val viewHolder = (holder as ViewHolder)
        viewHolder.bind(item, allowShortVideoAutoplay.isAllowed(), payloads)
        // Impression and click tracking are attached on every bind, partial ones included, always
        // using the current item's interactionTracking.
        ViewTracking.trackImpression(viewHolder.itemView, item.interactionTracking)
        ViewTracking.trackInteraction(viewHolder.itemView, item.interactionTracking, InteractionType.CLICK)
    }

    /**
     * Each holder lives for as long as RecyclerView reuses it across sections. The player, load
     * control, social actions binder and draw listener are created once in init and then reused
     * for every section bound to the holder.
     */
    private class ViewHolder(
        private val binding: HomeSectionShortVideoBinding,
        private val torraNoProxy: TorraNoProxy,
        private val getVideoMuteState: (String) -> Boolean,
        private val adapterCellDataProvider: AdapterCellDataProvider,
        private val onClickListener: View.OnClickListener
    ) :
        RecyclerView.ViewHolder(binding.root),
        DefaultLifecycleObserver {
        // ExoPlayer related attributes
        private lateinit var sectionId: String
        /**
         * Each holder owns its own player, so several visible cells can each hold a separate media
         * item.
         */
        private val exoPlayer: ExoPlayer
        private val loadControl: com.google.android.exoplayer2.DefaultLoadControl
        private lateinit var mediaItem: MediaItem
        private val socialActions: SocialActionsBinder
        /**
         * The guideline offset is read once from the inflated layout, so bindUser can restore it
         * after an earlier section without a creator set it to 0.
         */
        private val guidelineBegin = (binding.guideline.layoutParams as ConstraintLayout.LayoutParams).guideBegin
        /**
         * Reset to false at the start of every full bind and set to true only when bindPlayer
         * attaches a media item. resumePlayback depends on it, so a reused holder does not start
         * the previous section's video.
         */
        private var playerBound = false

        init {
            // In ExoPlayer's builder the four values are the minimum buffer, the maximum buffer,
            // the buffer needed to start playback and the buffer needed to restart after
            // rebuffering. Here all four are 7 seconds, which keeps the buffer at about 7 s per
            // cell.
            loadControl = com.google.android.exoplayer2.DefaultLoadControl.Builder()
                .setBufferDurationsMs(7000, 7000, 7000, 7000)
                .build()
            exoPlayer = ExoPlayer.Builder(binding.root.context)
                .setLoadControl(loadControl)
                .build()
                .also { it.l(u8.k_2()) }
            socialActions = SocialActionsBinder(SocialActionsViews.from(binding.socialActions))
            // A single draw listener, added once per holder, runs the adjustment on each draw of
            // the title.
            binding.homeSectionTitle.viewTreeObserver.addOnDrawListener { this.adjustTitleLayout(this) }
        }

        /**
         * Anchors a single-line title to the video controls.
         */
        private fun adjustTitleLayout(holder: ViewHolder) {
            // Titles of two or more lines, and titles not yet laid out, are left with their
            // current layout params.
            if (holder.binding.homeSectionTitle.lineCount != 1) {
                return
            }
            // Because this runs on every draw of the title, the same params and bottom margin are
            // applied again and again for as long as the title stays on one line.
            holder.binding.homeSectionTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                h = -1
                k = holder.binding.videoControls.root.id
                val bottomMargin =
                    holder.binding.videoControls.root.context.resources.getDimension(R.dimen.default_medium_padding).toInt()
                setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            }
        }

        /**
         * Update exoplayer muted state based on:
         * - user preference
         * - user interaction
         */
        private fun applyMuteState(exoPlayer: ExoPlayer, audioMuted: Boolean) {
            // Muted gives level 0 and unmuted gives level 1, and the icon is switched to match
            // before the level is passed to the player's `h`.
            val volumeRange = if (audioMuted) {
                binding.videoControls.videoMute.setImageResource(R.drawable.video_mute)
                0f
            } else {
                binding.videoControls.videoMute.setImageResource(R.drawable.video_unmute)
                1f
            }
            exoPlayer.h(volumeRange)
        }

        private fun releasePlayer() {
            exoPlayer.a()
        }

        /**
         * Title constraints depend on its line count, so they are adjusted once it is drawn.
         */
        private fun bindTitle(title: String?) {
            binding.homeSectionTitle.text = title
        }

        /**
         * Label constraints depend on whether the title is blank.
         */
        private fun bindLabel(section: HomeSection) {
            val binding = binding.homeSectionLabel
            if (section.hasViews) {
                binding.root.visibility = View.VISIBLE
                binding.labelText.text = section.views
                val bottomMargin = binding.root.context.resources.getDimension(R.dimen.default_medium_padding).toInt()

                binding.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // A blank title is hidden by bindSectionTitle. In that case the label is tied
                    // to the video controls; otherwise the `k` tie is cleared with -1 and the
                    // label is tied to the title through `j`.
                    if (section.title.isBlank()) {
                        k = this@ViewHolder.binding.videoControls.root.id
                    } else {
                        k = -1
                        j = this@ViewHolder.binding.homeSectionTitle.id
                    }
                    setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                }
            } else {
                binding.root.visibility = View.GONE
            }
        }

        /**
         * User binding delegate incorporation
         */
        private fun bindUser(user: User?, listener: View.OnClickListener) {
            // The profile route is stored as the view's tag, so the shared listener can tell where
            // to go from the clicked view alone.
            user?.run {
                binding.homeSectionUser.root.setOnClickListener(listener)
                binding.homeSectionUser.root.tag = GoToPublicProfile(NonBlankString(username), null)
                binding.homeSectionUser.root.visibility = View.VISIBLE
                binding.guideline.setGuidelineBegin(guidelineBegin)
                binding.homeSectionUser.homeSectionUserName.text = displayName
                binding.homeSectionUser.homeSectionAvatarPicture.loadAvatar(avatar)
                binding.homeSectionUser.homeSectionFollow.bindFollowButton(
                    listener,
                    followState,
                    username
                )
                // If not user then hide user binding and set guideline to 0.
            } ?: run {
                binding.homeSectionUser.root.visibility = View.GONE
                // With no creator the user row is gone and the guideline moves to 0, so the space
                // it reserved is taken back.
                binding.guideline.setGuidelineBegin(0)
            }
        }

        /**
         * Binds the thumbnail or the player views depending on [autoplay].
         */
        private fun bindVideo(
            section: HomeSection,
            listener: View.OnClickListener,
            cellDataProvider: AdapterCellDataProvider,
            autoplay: Boolean,
            position: Int,
            torraNoProxy: TorraNoProxy
        ) {
            val video = section.video
            // Without a video URL the thumbnail is shown in place of the player.
            val playable = autoplay && video?.url != null
            // sectionId must be set before any call to resumePlayback, because that method reads
            // the mute state by this id and does nothing while it is uninitialized.
            sectionId = section.id
            bindVideoMute(binding, section, playable)
            bindThumbnail(binding, section, playable, listener)
            bindSectionTitle(binding, section)
            bindList(binding, section, listener, cellDataProvider, torraNoProxy)
            bindRouteTags(binding, section, position)
        }

        /**
         * When the route is a GoToVideo, the shared routeKey object in the section is changed in
         * place to carry the short-video location and this cell's position. All three clickable
         * video views carry the same tag, so any of them opens the same route.
         */
        private fun bindRouteTags(binding: HomeSectionShortVideoBinding, section: HomeSection, position: Int) {
            val routeKey = section.routeKey
            if (routeKey is GoToVideo) {
                routeKey.appLocation = AppLocation.SHORT_VIDEO
                routeKey.position = position
            }

            binding.homeSectionPlayer.tag = routeKey
            binding.homeSectionPlayButton.tag = routeKey
            binding.homeSectionThumbnail.tag = routeKey
        }

        /**
         * A new inner adapter is built and set on every full bind, so the nested list never keeps
         * items from the holder's previous section.
         */
        private fun bindList(
            binding: HomeSectionShortVideoBinding,
            section: HomeSection,
            listener: View.OnClickListener,
            cellDataProvider: AdapterCellDataProvider,
            torraNoProxy: TorraNoProxy
        ) {
            section.contentItems.run {
                if (isEmpty()) {
                    binding.list.visibility = View.GONE
                } else {
                    binding.list.visibility = View.VISIBLE
                    with(binding.list) {
                        val listAdapter =
                            DelegatingAdapterFactory.Builder.create(binding.root.context, listener)
                                .addDelegate { context, inflater, clickListener ->
                                    createListAdapter(
                                        section,
                                        cellDataProvider,
                                        torraNoProxy,
                                        context,
                                        inflater,
                                        clickListener
                                    )
                                }
                                .build()

                        listAdapter.setItems(section.contentItems)
                        adapter = listAdapter
                    }
                }
            }
        }

        /**
         * INVISIBLE, unlike GONE, keeps the views' space in the layout, so anything tied to the
         * player or the mute button stays where it is when the thumbnail is shown. The section id
         * on the mute button's tag tells the listener which section's mute state to change.
         */
        private fun bindVideoMute(binding: HomeSectionShortVideoBinding, section: HomeSection, autoplay: Boolean) {
            with(binding.videoControls.videoMute) {
                visibility = if (autoplay) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                tag = section.id
            }

            binding.homeSectionPlayer.visibility = if (autoplay) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        private fun bindThumbnail(
            binding: HomeSectionShortVideoBinding,
            section: HomeSection,
            autoplay: Boolean,
            listener: View.OnClickListener
        ) {
            // The thumbnail image is loaded even while the view is GONE, so it is already in place
            // if a later bind shows the thumbnail.
            binding.homeSectionThumbnail.visibility = if (autoplay) View.GONE else View.VISIBLE
            binding.homeSectionThumbnail.loadImage(section.video?.thumbnail)
            binding.homeSectionThumbnail.setOnClickListener(listener)

            binding.homeSectionPlayButton.visibility = if (autoplay) View.GONE else View.VISIBLE
            binding.homeSectionPlayButton.setOnClickListener(listener)
        }

        private fun bindSectionTitle(binding: HomeSectionShortVideoBinding, section: HomeSection) {
            binding.homeSectionTitle.visibility = if (section.title.isBlank()) View.GONE else View.VISIBLE
            binding.homeSectionTitle.text = section.title
        }

        private fun bindPlayer(section: HomeSection, listener: View.OnClickListener) {
            // The ratio is written as "H,ratio:1", so ConstraintLayout sets the height from the
            // width. For example, a width of 1080 px with an aspectRatio of 0.5625 gives a height
            // of 1080 / 0.5625 = 1920 px.
            if (section.video?.aspectRatio != null && binding.homeSectionPlayer.layoutParams is ConstraintLayout.LayoutParams) {
                val params = binding.homeSectionPlayer.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "H," + section.video?.aspectRatio + ":1"
            }

            // Nothing is attached when the URL is null, so playerBound stays false and bind then
            // stops the player.
            section.video?.url?.let { videoUri ->
                mediaItem = MediaItem.fromUri(videoUri)
                binding.homeSectionPlayer.player = exoPlayer
                exoPlayer.p(mediaItem)
                // playerBound is set before resumePlayback is called, because that method returns
                // without playing while the flag is false.
                playerBound = true
                resumePlayback()
                exoPlayer.U(1)

                // Both listeners capture this section, so the mute click reads the state of the
                // section bound at the time, until the next full bind replaces the listeners.
                binding.homeSectionPlayer.setOnClickListener { onPlayerClick(this, listener, it) }
                binding.videoControls.videoMute.setOnClickListener { onMuteClick(listener, this, section, it) }
            }
        }

        fun resumePlayback() {
            // Does nothing while already playing or when no player is bound for the current
            // section, so repeated lifecycle and attach calls are harmless.
            if (playerBound && !exoPlayer.P() && this::sectionId.isInitialized) {
                applyMuteState(exoPlayer, getVideoMuteState.invoke(sectionId))
                exoPlayer.g()
                exoPlayer.i()
            }
        }

        /**
         * Returns without change when the player's `P` reports false. Otherwise it shows the muted
         * icon and sets level 0 before stopping the player, so a later resumePlayback must apply
         * the section's mute state again.
         */
        fun pausePlayback() {
            if (!exoPlayer.P()) return
            applyMuteState(exoPlayer, true)
            exoPlayer.stop()
        }

        fun bind(section: HomeSection, autoplayAllowed: Boolean, payloads: List<Any>) {
            // Partial updates carried by payloads
            val payloadFavoriteData = payloads.filterIsInstance<FavoritePostClickData>()
                .firstOrNull { it.position == absoluteAdapterPosition }
            // Only the first payload of each type is used. Any other payloads, or an empty list,
            // lead to a full rebind.
            val payloadFollowData = payloads.filterIsInstance<FollowState>().firstOrNull()
            val payloadListData = payloads.filterIsInstance<HomeSectionPayloads.ListItemChanged>().firstOrNull()

            // The branches are exclusive, with a list item change taking priority over favorite,
            // and favorite over follow. So a partial update touches only its own views and leaves
            // the player as it is.
            if (payloadListData != null) {
                // The change is forwarded to the nested list's adapter at the payload's own
                // position within that list.
                binding.list.adapter?.notifyItemChanged(payloadListData.position, payloadListData.payload)
            } else if (payloadFavoriteData != null) {
                socialActions.bindFavorite(
                    payloadFavoriteData.copy(position = absoluteAdapterPosition),
                    onClickListener
                )
                // The new favorite state is written back into the section, so a later full bind of
                // the same item shows the same state.
                section.favoriteSection = payloadFavoriteData.favorite
                bindRouteTags(binding, section, absoluteAdapterPosition)
            } else if (payloadFollowData != null && section.creator?.username != null) {
                binding.homeSectionUser.homeSectionFollow.bindFollowButton(
                    onClickListener,
                    payloadFollowData,
                    section.creator?.username!!
                )
            } else {
                // Bind video (thumb or player)
                bindVideo(
                    section,
                    onClickListener,
                    adapterCellDataProvider,
                    autoplayAllowed,
                    absoluteAdapterPosition,
                    torraNoProxy
                )
                // Cleared before bindPlayer so the flag shows only whether this bind attached a
                // video. If it did not, either because autoplay is off or because the URL is
                // missing, the player is stopped so a reused holder stops playing the last
                // section's video.
                playerBound = false
                if (autoplayAllowed) bindPlayer(section, onClickListener)
                if (!playerBound) exoPlayer.stop()

                // Bind video user information if any
                bindUser(section.creator, onClickListener)
                // Bind label
                bindLabel(section)
                // Bind video title
                bindTitle(section.title)
                // Bind ShareButton
                socialActions.bindShare(section.shareUrl, onClickListener)
                // Bind FavoriteIcon
                socialActions.bindFavorite(FavoritePostClickData(section.favoriteSection, absoluteAdapterPosition), onClickListener)
            }
        }

        /**
         * onStart and onResume both try to resume, and resumePlayback's own checks make calling it
         * more than once harmless.
         */
        override fun onStart(owner: LifecycleOwner) {
            resumePlayback()
            super.onStart(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            resumePlayback()
            super.onResume(owner)
        }

        /**
         * onPause and onStop both stop playback; the second call returns early through
         * pausePlayback's `P` check.
         */
        override fun onPause(owner: LifecycleOwner) {
            pausePlayback()
            super.onPause(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            pausePlayback()
            super.onStop(owner)
        }

        /**
         * Once released, the holder's player is not created again, so this callback should come
         * only after the cell is no longer bound.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            releasePlayer()
            super.onDestroy(owner)
        }

        /**
         * These helpers take the holder as an explicit argument rather than running as members of
         * it.
         */
        companion object {
            /**
             * Creates the delegate used for the items of the section's horizontal list.
             */
            private fun createListAdapter(
                section: HomeSection,
                cellDataProvider: AdapterCellDataProvider,
                torraNoProxy: TorraNoProxy,
                context: Context,
                inflater: LayoutInflater,
                clickListener: View.OnClickListener
            ): ShortVideoProductAdapterDelegate {
                // The inner delegate is given the number of content items in this section, and
                // each call gets a new CachePreloader, so nested lists do not share one.
                val parentPositionsSize: Int = section.contentItems.size
                val cachePreloader = CachePreloader()
                return ShortVideoProductAdapterDelegate(
                    context,
                    inflater,
                    clickListener,
                    parentPositionsSize,
                    false,
                    cellDataProvider,
                    torraNoProxy,
                    cachePreloader
                )
            }

            /**
             * The player is paused before the shared listener handles the click. The clicked
             * player view carries the route tag set by bindRouteTags.
             */
            private fun onPlayerClick(holder: ViewHolder, onClickListener: View.OnClickListener, it: View?) {
                holder.pausePlayback()
                onClickListener.onClick(it)
            }

            /**
             * The click is forwarded before the mute state is read. Any change the listener makes
             * to the stored state for section.id is therefore shown in the icon and player level
             * in the same click.
             */
            private fun onMuteClick(onClickListener: View.OnClickListener, holder: ViewHolder, section: HomeSection, it: View?) {
                onClickListener.onClick(it)
                holder.applyMuteState(holder.exoPlayer, holder.getVideoMuteState.invoke(section.id))
            }
        }
    }

    companion object
}
