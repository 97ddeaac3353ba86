/*
 * Runs a fullscreen short-video screen: an ExoPlayer plays one video in a loop, and a
 * VideoDetailPresenter drives the screen by calling the VideoDetailView methods that this fragment
 * renders into bound views. Clicks from the player, the action column, the creator header, the
 * follow button and the SKU list all arrive in one onClick, which routes them by view id or view
 * tag to the presenter, the router dispatcher or a result launcher. Results travel back to the
 * host activity through setResult codes with intent extras, and follow and interaction updates go
 * to an activity-scoped view model. Call order matters: the dispatcher and launchers are built in
 * onCreate, the TorraNoProxy and action binder in onViewCreated, and the share helper in onResume,
 * while the player is released in onDetach.
 */
package gr.vallarel.ui.fullscreenvideo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.FragmentShortVideoFullscreenBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.android.extensions.registerContract
import app.analytics.setCampaignTracking
import app.api.ApiException
import app.api.AuthSession
import api.ConfigurationStore
import api.UserApi
import api.UserStore
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.ui.decoration.EdgeMarginDecoration
import app.fragment.viewBinding
import app.home.adapters.ShortVideoSkuAdapterDelegate
import app.domain.util.orNullIfBlank
import app.login.launch.LoginIntentBuilder
import app.navigation.dispatch
import app.profile.FollowAction
import app.ui.ActivityHandler
import app.ui.ContractLauncher
import app.ui.EventLogger
import app.videodetail.VideoDetailPresenter
import app.videodetail.VideoDetailView
import app.view.ktx.loadThemedImage
import favorites.FavoritePostPresenterComponent
import follow.FollowActionPresenterComponent
import ui.follow.binding.bindFollowAction
import favorite.sku.state.TorraNoAddition
import favorite.sku.state.TorraNoDeletion
import favorite.sku.state.TorraNoEvent
import torrano.TorraNoProxy
import favorites.snackbar.attachFavoriteSnackBar
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.ShareHelper
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsRepository
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsStrategy
import postactions.PostActionsBinder
import postactions.PostActionsViews
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vellanix.VellaNixModalFragment
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionVideo
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.DeferredAction
import vallarel.sdk.router.GoToFavoritedList
import vallarel.sdk.router.GoToPublicProfile
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.RouteKey
import ui.briretor.BrireTorModalFragment

@AndroidEntryPoint
class ShortVideoFragment() : ShortVideoFragmentBase<VideoDetailView, VideoDetailPresenter>(), VideoDetailView, View.OnClickListener {

    private val binding: FragmentShortVideoFullscreenBinding by viewBinding(FragmentShortVideoFullscreenBinding::bind)
    /**
     * Built on first access with requireContext, so it must not be touched before attach; the same
     * instance is kept for the fragment's life and released in onDetach.
     */
    private val player: ExoPlayer by lazy { createExoPlayer() }
    private lateinit var postActionsLayoutDelegate: PostActionsBinder
    /**
     * Scoped to the host activity, so follow and interaction updates sent here outlive this
     * fragment and are visible to other fragments of that activity.
     */
    private val viewModel: ShortVideoViewModel by activityViewModels()
    /**
     * Shared by the three flows that need a login first: favoriting, following a creator and
     * opening the favorited list.
     */
    private lateinit var loginBeforeFavoriteLauncher: ContractLauncher<Intent, ActivityResult>
    /**
     * Assigned in onResume and unregistered in onPause, so a share click must arrive while the
     * fragment is resumed.
     */
    private lateinit var skzShare: ShareHelper

    /**
     * Created in onViewCreated because it captures viewLifecycleOwner.lifecycleScope, which belongs
     * to the current view; it is first used from onViewCreated or later.
     */
    private lateinit var eventHandler: TorraNoProxy

    /**
     * Reads the injected userDataSource and session, so it must run after injection and after the
     * view exists.
     */
    private fun createEventHandler() = TorraNoProxy(viewLifecycleOwner.lifecycleScope, userDataSource, session)

    private fun createExoPlayer(): ExoPlayer {
        return ExoPlayer.Builder(requireContext())
            .build()
    }

    @Inject
    lateinit var followActionPresenterComponent: FollowActionPresenterComponent

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Created in onCreate from the injected factory; every dispatch call in this class turns a
     * route into an intent through it.
     */
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var favoritesPostPresenterComponent: FavoritePostPresenterComponent

    @Inject
    lateinit var contentSectionAnalyticsLogger: HomeAnalyticsLogger

    @Inject
    lateinit var mAppErrorHandler: ActivityHandler

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var interactionEventsRepository: InteractionEventsRepository

    @Inject
    lateinit var userStoreDataSource: UserStore

    @Inject
    lateinit var userDataSource: UserApi

    @Inject
    lateinit var applicationConfigLocalDataSource: ConfigurationStore

    /**
     * Launches routed screens whose results are all passed to handleLoginResult.
     */
    private lateinit var activityResultFacade: ContractLauncher<Intent, ActivityResult>

    /**
     * Wraps a tracking name into a generic ApiException so it takes the same error path as
     * presenter errors; used by the favorite snackbar attached in onResume.
     */
    private fun showGenericError(trackingName: String) {
        val unexpectedError = ApiException.genericError(trackingName)
        showErrorMessage(unexpectedError)
    }

    /**
     * A null section passes null campaign tracking to the root view.
     */
    private fun bindContentSection(contentSection: ContentSectionVideo?) {
        with(binding) {
            root.setCampaignTracking(contentSection?.campaignTracking)
        }
    }

    /**
     * The isAdded guard drops events that arrive once the fragment is gone, since
     * updateSkuFavorite reads the binding. Additions carry the SKU id inside favorite, deletions
     * carry it directly as id, and every other event type is ignored.
     */
    private fun observeVideoEvents() {
        eventHandler.collectSideEffects(FlowCollector<TorraNoEvent> { event ->
            if (!isAdded) return@FlowCollector

            when (event) {
                is TorraNoAddition -> {
                    updateSkuFavorite(event.favorite.skuId, true)
                }

                is TorraNoDeletion 
                    -> {
                    updateSkuFavorite(event.id, false)
                }

                else -> Unit
            }
        })
    }

    /**
     * Acts only on result code 99998, the code showFollowList sets together with the same extra
     * key. It forwards the follow change made on the launched screen to showFollowAction. Any
     * other code, or an extra that is missing or of another type, is ignored.
     */
    private fun handleLoginResult(result: ActivityResult) {
        if (result.resultCode != 99998) return
        val refreshFollowState = result.data?.extras?.get("key_post_follow_action") as? FollowListUiModel

        refreshFollowState?.let {
            showFollowAction(it.userId, it.followAction)
        }
    }

    /**
     * The viewBinding delegate binds to this inflated view through
     * FragmentShortVideoFullscreenBinding::bind.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_short_video_fullscreen, container, false)
    }

    /**
     * The payload comes from the key set in newInstance. When it is null, interactions are tracked
     * with AppLocation.HOME, and the presenter receives the null payload as is.
     */
    override fun createPresenter(): VideoDetailPresenter {
        val videoPayload: GoToVideo? = arguments?.getParcelable("video.payload.key")

        return VideoDetailPresenter(
            userStoreDataSource,
            favoritesPostPresenterComponent,
            followActionPresenterComponent,
            session,
            InteractionEventsStrategy(videoPayload?.interactionLocation ?: AppLocation.HOME, interactionEventsRepository),
            videoPayload
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before any route can be dispatched, since onClick and the show…Route methods all
        // use it.
        agent = agentFactory.createDispatcher()

        // Both launchers are registered in onCreate and tied to this fragment's lifecycle.
        loginBeforeFavoriteLauncher = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )

        activityResultFacade = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )

        // Receives results sent with the "comments.request" key through childFragmentManager,
        // where showComments opens the comments modal. Bundle.getLong and getInt return 0 for
        // absent keys, so a result missing these keys reaches the presenter as id 0 and count 0.
        childFragmentManager.setFragmentResultListener("comments.request", this) { _, bundle ->
            val commentableId = bundle.getLong("bundle.commentable.id")
            val newCommentCount = bundle.getInt("bundle.comments.count")
            presenter.updateCommentCount(commentableId, newCommentCount)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: observeVideoEvents, createAdapter and the snackbar in onResume all use
        // eventHandler.
        eventHandler = createEventHandler()
        // Created before the presenter is bound, so it exists when presenter callbacks such as
        // showCommentableData, showFavoriteData and showShareUrl use it.
        postActionsLayoutDelegate = PostActionsBinder(PostActionsViews.createVertical(binding.videoActions.postActionsLayout))
        // Null when arguments are missing or the key is absent; both the presenter and
        // bindContentSection accept null.
        val contentSection: ContentSectionVideo? = arguments?.let {
            BundleCompat.getParcelable(it, "video.section.key", ContentSectionVideo::class.java)
        }
        presenter.bindContentSection(contentSection)
        bindContentSection(contentSection)
        observeVideoEvents()
    }


    /**
     * The keys here must match the ones read in createPresenter and onViewCreated; bundleOf throws
     * for values it cannot store in a Bundle.
     */
    companion object Factory {
        fun newInstance(videoSection: ContentSection, payload: GoToVideo?): ShortVideoFragment {
            val fragment = ShortVideoFragment()
            fragment.arguments =
                bundleOf(
                    "video.section.key" to videoSection,
                    "video.payload.key" to payload
                )
            return fragment
        }
    }

    /**
     * Does not navigate itself: it puts the route into a RESULT_OK intent for the host activity
     * and then returns the presenter to its default state.
     */
    override fun showListRoute(goToSku: RouteKey) {
        val result = Intent()
        result.putExtra("key_short_video_go_to_sku", goToSku)
        requireActivity().setResult(Activity.RESULT_OK, result)
        presenter.showDefaultState()
    }

    override fun showSkuRoute(goToSku: RouteKey) {
        // Starts the resolved intent directly, without waiting for a result.
        dispatch(agent, goToSku) { startActivity(it) }
    }

    /**
     * Re-anchors the views-count block to the bottom of the action column once the title is
     * hidden. It clears bottomToTop so the two bottom constraints do not compete, and keeps the
     * other margins while setting the bottom one to default_padding_2.
     */
    override fun hideTitle() = with(binding) {
        val params = viewsCountLayout.root.layoutParams as ConstraintLayout.LayoutParams
        params.bottomToBottom = binding.videoActions.root.id
        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET

        val bottomMargin = resources.getDimension(R.dimen.default_padding_2).toInt()
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)

        viewsCountLayout.root.layoutParams = params

    }

    override fun hideSkuGallery() = with(binding) {
        videoSkuList.isVisible = false
    }

    override fun showViewsLayout() = with(binding) {
        viewsCountLayout.root.isVisible = true
    }

    /**
     * The binder receives this fragment as listener, so comment clicks reach the post_comments
     * branch of onClick.
     */
    override fun showCommentableData(commentable: SocialCommentable?) {
        postActionsLayoutDelegate.bindComments(commentable, this)
    }

    override fun showTrackingData(interactionTracking: InteractionTracking?) {
        viewModel.addInteraction(interactionTracking)
    }

    /**
     * Stop followed by prepare re-prepares the media item set in showVideoUrl before play, so
     * showVideoUrl must have run for anything to play. The keep-screen-on flag set here is cleared
     * again in showExpanded.
     */
    override fun showCollapsed() {
        with(binding) {
            player.stop()
            player.prepare()
            player.play()
            videoPlay.isVisible = false
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun showFollowAction(userId: String, followAction: FollowAction) {
        viewModel.updateFollowAction(followAction, userId)
    }

    /**
     * Stores the follow state as the activity result with code 99998 and the extra key that
     * handleLoginResult reads.
     */
    override fun showFollowList(followListUiModel: FollowListUiModel) {
        val intent = Intent().apply { putExtra("key_post_follow_action", followListUiModel) }
        requireActivity().setResult(99998, intent)
    }

    /**
     * Also called from onPause, so leaving the screen always pauses playback and lets the screen
     * turn off.
     */
    override fun showExpanded() {
        with(binding) {
            player.pause()
            videoPlay.isVisible = true
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun showFavoriteData(clickData: FavoritePostClickData) {
        postActionsLayoutDelegate.bindFavorite(clickData, this)
    }

    override fun showViewCount(views: String) = with(binding) {
        viewsCountLayout.viewsCount.text = views
    }

    /**
     * The login launcher callback saves only when runIfLoggedIn lets it through; the save runs in
     * the fragment's lifecycleScope, which is cancelled when the fragment is destroyed.
     */
    override fun showFavoriteClick(clickData: FavoritePostClickData) {
        LoginIntentBuilder.forActivity(activity, applicationLogger, false).launchForResult(loginBeforeFavoriteLauncher) {
            runIfLoggedIn {
                lifecycleScope.launch {
                    presenter.saveFavorite(clickData)
                }
            }
        }
    }

    override fun showFavoritedList(goToFavoritedList: GoToFavoritedList)
    {
        dispatch(agent, goToFavoritedList) { intent ->
            activityResultFacade.launch(intent) { result ->
                handleLoginResult(result)
            }
        }
    }

    /**
     * Uses result code 99999 and its own extra key, so it stays apart from the 99998 follow
     * result.
     */
    override fun showFavoriteSaved(clickData: FavoritePostClickData) {
        val intent = Intent().apply { putExtra("key_post_favorite_result_data", clickData) }
        requireActivity().setResult(99999, intent)
    }

    override fun showErrorMessage(error: ApiException) {
        mAppErrorHandler.handle(requireActivity(), error)
    }

    /**
     * The follow button gets this fragment as click listener, with icn_follow and icn_following as
     * its two icons.
     */
    override fun showFollowState(followAction: FollowAction, userId: String) = with(binding) {
        contentSectionUserFollow.bindFollowAction(
            this@ShortVideoFragment,
            followAction,
            userId,
            R.drawable.icn_follow,
            R.drawable.icn_following
        )
    }

    /**
     * After the login flow, it follows the given user with the FOLLOW action and true as the
     * second argument.
     */
    override fun showUserId(userId: String) {
        LoginIntentBuilder.forActivity(activity, applicationLogger, false).launchForResult(loginBeforeFavoriteLauncher) {
            runIfLoggedIn {
                lifecycleScope.launch { presenter.performFollowAction(userId, true, FollowAction.FOLLOW) }
            }
        }
    }

    /**
     * Here the presenter opens the favorited list itself once the login flow allows it.
     */
    override fun showFavoritedListError(goToFavoritedList: GoToFavoritedList) {
        LoginIntentBuilder.forActivity(activity, applicationLogger, false).launchForResult(loginBeforeFavoriteLauncher) {
            runIfLoggedIn {
                presenter.openFavoritedList(goToFavoritedList)
            }
        }
    }
    override fun showDefault() {
        // Closes the screen by forwarding a back press to the host activity.
        requireActivity().onBackPressed()
    }

    /**
     * A null creator leaves the header untouched. The GoToPublicProfile tag is set only for a
     * non-blank uuid; with a blank uuid the header has no such tag, so the profile branch of
     * onClick does not match it.
     */
    override fun showCreator(creator: User?) {
        creator?.let { user ->
            binding.homeCreatorSection.root.setOnClickListener(this)
            binding.homeCreatorSection.root.isVisible = true

            binding.homeCreatorSection.creatorName.text = user.username
            binding.homeCreatorSection.contentSectionAvatarPicture.loadThemedImage(user.avatar)
            showFollowState(user.followAction, user.uuid)
            user.uuid.orNullIfBlank()?.let {
                binding.homeCreatorSection.root.tag = GoToPublicProfile(it)
            }
        }
    }

    /**
     * Sets looping and scale-to-fit and attaches the player to the view, but does not start
     * playback; showCollapsed prepares and plays. Each call registers playerListener again.
     */
    override fun showVideoUrl(videoUrl: String) {
        with(binding) {
            player.addListener(playerListener)
            player.repeatMode = Player.REPEAT_MODE_ONE
            player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            playerView.player = player
            player.setMediaItem(MediaItem.fromUri(videoUrl))
        }
    }

    override fun showOwnership(isUserOwnVideo: Boolean, videoLink: String, videoResourceId: String) {
        VellaNixModalFragment.show(childFragmentManager, isUserOwnVideo, videoLink, videoResourceId)
    }

    /**
     * Mutes by volume only, not by pausing, and switches the mute icon to match.
     */
    override fun showDefaultCollapsed() {
        player.volume = 0f
        binding.videoActions.videoMute.setImageResource(R.drawable.video_mute)
    }

    /**
     * Wires every control to onClick; the options button is hidden whenever session.isExpired()
     * returns false.
     */
    override fun setLoadingState() {
        with(binding) {
            playerView.setOnClickListener(this@ShortVideoFragment)
            videoPlay.setOnClickListener(this@ShortVideoFragment)
            videoClose.setOnClickListener(this@ShortVideoFragment)
            videoActions.videoMute.setOnClickListener(this@ShortVideoFragment)
            videoActions.videoOptions.setOnClickListener(this@ShortVideoFragment)
            if (!session.isExpired()) {
                videoActions.videoOptions.isVisible = false
            }
        }
    }
    override fun showDefaultExpanded() {
        player.volume = 1f
        binding.videoActions.videoMute.setImageResource(R.drawable.video_unmute)
    }

    /**
     * The spinner is shown on buffering and hidden only when playing starts, so other states leave
     * it as it was. Tracking starts each time playback starts and ends whenever it stops for any
     * reason, including pause and buffering.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> binding.videoLoading.isVisible = true
                else -> {}
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                binding.videoLoading.isVisible = false
                presenter.startTracking()
            } else {
                presenter.endTracking()
            }
        }
    }

    override fun showShareUrl(videoShareUrl: WebUrl?) {
        postActionsLayoutDelegate.bindShare(videoShareUrl, this)
    }



    /**
     * Adds a draw listener on every call; each draw runs adjustTitleLayout, which checks lineCount
     * there because lineCount is known only once the text is laid out.
     */
    override fun showTitleText(title: ProgressiveText) = with(binding) {
        this.videoTitle.text = title.text.value
        videoTitle.isVisible = true

        this.videoTitle.viewTreeObserver.addOnDrawListener { adjustTitleLayout() }
    }


    /**
     * The view null check stops the draw callback from touching the binding after the view is
     * destroyed. Only a one-line title is re-anchored: a two-line title, or one not yet laid out
     * (lineCount 0), keeps the constraints from the layout file.
     */
    private fun adjustTitleLayout() {
        if (view == null)
            return

        if (binding.videoTitle.lineCount != 1) {
            return
        }

        val titleLayout = binding.videoTitle

        val params = titleLayout.layoutParams as ConstraintLayout.LayoutParams
        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        params.bottomToBottom = binding.videoActions.root.id
        val bottomMargin = resources.getDimension(R.dimen.default_padding_2).toInt()
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
        titleLayout.layoutParams = params
    }

    /**
     * The listener is removed before release, and the player must not be used after this point.
     */
    override fun onDetach() {
        super.onDetach()
        player.removeListener(playerListener)
        player.release()
    }

    /**
     * Id checks come before tag checks, and the GoToPublicProfile and GoToFavoritedList branches
     * come before the general RouteKey branch, so the first match wins. A view with no matching id
     * or tag does nothing.
     */
    override fun onClick(v: View) {

        when {
            (v.id == R.id.video_play || v.id == R.id.player_view) -> {
                presenter.toggleCollapsed()
            }

            v.id == R.id.video_mute -> {
                presenter.toggleExpanded()
            }

            v.id == R.id.video_options -> {
               presenter.refreshHeader()
            }

            v.id == R.id.video_close -> {
                presenter.showDefaultState()
            }

            v.tag is GoToPublicProfile -> {
                dispatch(agent, v.tag as GoToPublicProfile) { intent ->
                    activityResultFacade.launch(intent) { result ->
                        handleLoginResult(result)
                    }
                }
            }

            v.id == R.id.post_share -> {
                (v.tag as? WebUrl)?.let { webUrl -> skzShare.shareUrl(webUrl, Intent()) }
            }

            v.id == R.id.post_save -> {
                (v.tag as? FavoritePostClickData)?.let { clickData -> lifecycleScope.launch { presenter.saveFavorite(clickData) } }
            }

            v.id == R.id.post_comments -> {
                (v.tag as? SocialCommentable)?.let { commentable -> showComments(commentable) }
            }

            v.tag is FollowListUiModel -> {
                (v.tag as? FollowListUiModel)?.let { item -> lifecycleScope.launch { presenter.performFollowAction(item.userId, action = item.followAction) } }
            }

            v.tag is GoToFavoritedList -> {
                presenter.openFavoritedList(v.tag as GoToFavoritedList)
            }

            // GoToSku and DeferredAction routes go through the presenter; any other RouteKey is
            // dispatched here, and its result goes to handleLoginResult.
            v.tag is RouteKey -> {

                when(v.tag){

                    is GoToSku,is DeferredAction -> {
                        presenter.openRoute(v.tag as RouteKey)
                    }

                    else-> {
                        dispatch(agent, v.tag as RouteKey) { intent ->
                            activityResultFacade.launch(intent) { result ->
                                handleLoginResult(result)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Each row delegate shares this fragment's eventHandler, so favorite changes made in rows come
     * back through observeVideoEvents. It also receives the list size and the current
     * session.isExpired() value.
     */
    private fun createAdapter(
        items: List<ContentSectionItem>,
        priceFormatter: PriceFormatter,
        context: Context,
        layoutInflater: LayoutInflater,
        clickListener: View.OnClickListener
    ): AdapterDelegate<ContentSectionItem> {
        return ShortVideoSkuAdapterDelegate(
            context,
            layoutInflater,
            clickListener,
            items.size,
            true,
            priceFormatter,
            eventHandler,
            session.isExpired()
        )
    }

    /**
     * Changes the flag on the first SKU item whose baseObjectId matches. It does nothing when the
     * adapter is not a SectionedItemAdapter or no SKU matches.
     */
    private fun updateSkuFavorite(skuId: Long, isFavorite: Boolean) {
        (binding.videoSkuList.adapter as? SectionedItemAdapter<*>)?.items?.let {
            it.filterIsInstance<ContentSectionItemSku>().firstOrNull { sku -> sku.baseObjectId == skuId }?.isFavorited =
                isFavorite
        }
    }

    /**
     * The price formatter uses the currency from the stored application configuration. Each call
     * adds another edge decoration and builds a new adapter, with this fragment as listener for
     * row clicks.
     */
    override fun showItems(items: List<ContentSectionItem>) {
        val priceFormatter = PriceFormatter(
            applicationLogger,
            contentSectionAnalyticsLogger,
            applicationConfigLocalDataSource.applicationConfiguration.currency,
            requireContext()
        )

        binding.videoSkuList.apply {
            addItemDecoration(EdgeMarginDecoration(context.resources.getDimensionPixelSize(R.dimen.default_padding_2)))
            adapter = SectionedItemAdapter.SectionedAdapterBuilder.createDefault<ContentSectionItem>(requireContext(), this@ShortVideoFragment).setDefaultFactoryDelegate { context, layoutInflater, clickListener ->
                createAdapter(items, priceFormatter, context, layoutInflater, clickListener)
            }.build().apply {
                setItems(items)
            }
        }
    }

    private fun runIfLoggedIn(block: () -> Unit) {
        // The block only runs after the login, when the session is expired.
        if (session.isExpired()) {
            block()
        }
    }

    private fun showComments(commentable: SocialCommentable) {
        // Opened on childFragmentManager, where the listener registered in onCreate receives its
        // comment-count result.
        BrireTorModalFragment.show(commentable, childFragmentManager)
    }

    override fun onResume() {
        // The presenter toggles the collapsed state before super.onResume, and onPause later
        // pauses through showExpanded.
        presenter.toggleCollapsed()
        super.onResume()
        // A new helper is created and registered on every resume, matching the unregister in
        // onPause.
        skzShare = ShareHelper(requireContext()).apply { register() }
        // Favorite snackbars are shown over mainContainer, and their errors go through
        // showGenericError.
        eventHandler.attachFavoriteSnackBar(binding.mainContainer, this@ShortVideoFragment) {
            showGenericError(it)
        }
    }

    override fun onPause() {
        super.onPause()
        showExpanded()
        skzShare.unregister()
    }
}
