/*
 * Shows a user's public profile by letting the presenter drive the view callbacks below: it fills
 * the header bindings, the section list and the host activity's shared view model. onCreate must
 * build the action dispatcher and login launcher before any click arrives. onViewCreated then
 * hides the follow controls, sets the header lists horizontal and starts loading. The follow
 * button's visibility and enabled state are shared by several callbacks: a follow disables it, and
 * hideFollowProgress or onFollowActionCompleted re-enable it. Clicks route by the tapped view's
 * tag to a follow, the presenter, or the dispatcher.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import api.ShortVideoApi
import api.UserGateway
import api.UserStore
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.ui.ContractLauncher
import app.android.extensions.registerContract
import app.api.AuthSession
import app.fragment.viewBinding
import app.home.adapters.HomeAdapter
import app.login.launch.LoginIntentBuilder
import app.navigation.dispatch
import app.sections.adapter.ContentSectionReelsDelegate
import app.ui.EventLogger
import app.ui.binding.EmptyStateListBinding2
import app.view.ktx.loadThemedImage
import com.niobiumlabs.android.apps.vallarel.R
import follow.FollowActionPresenterComponent
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.ui.userprofile.UserEditProfileViewModel
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import gr.vallarel.ui.videoupload.SessionPresenter
import gr.vallarel.utils.PreferenceStore
import kotlinx.coroutines.launch
import app.profile.FollowAction
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import ui.follow.binding.bindFollowAction
import userprofile.show.mvp.UserPublicProfilePresenter
import userprofile.show.mvp.UserPublicProfileView
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.user.PublicStat
import vallarel.sdk.domain.entities.user.SocialLink
import vallarel.sdk.router.GoToSocialConnections
import vallarel.sdk.router.RouteKey

/**
 * The public profile of the user whose id the arguments carry ("public.user.id"): the header (avatar,
 * counts, bio, social links, follow button) over the list of the user's content sections. The
 * title, share, edit and upload controls are the host activity's, through its view model.
 */
class UserPublicProfileFragment :
    HiltPresenterFragment<UserPublicProfileView, UserPublicProfilePresenter, ContentSection>(),
    UserPublicProfileView {

    /**
     * These lateinit fields must be assigned before onCreate and createPresenter read them;
     * reading one that is still unset throws UninitializedPropertyAccessException.
     */
    lateinit var agentFactory: ActionDispatcherFactory
    lateinit var applicationLogger: EventLogger
    lateinit var sessionPresenter: SessionPresenter
    lateinit var homeAnalyticsLogger: HomeAnalyticsLogger
    lateinit var followActionPresenterComponent: FollowActionPresenterComponent
    lateinit var userPublicProfileDataSource: UserGateway
    lateinit var preferenceStore: PreferenceStore
    lateinit var session: AuthSession
    lateinit var shortVideoDataSource: ShortVideoApi
    lateinit var userStoreDataSource: UserStore

    /**
     * Bound to the fragment's view, so header access is valid only between view creation and
     * destruction.
     */
    private val binding by viewBinding(EmptyStateListBinding2::bind)
    /**
     * Scoped to the host activity, so the title, website, visible and editable values set here are
     * the ones the activity's controls read.
     */
    private val screenViewModel: UserEditProfileViewModel by activityViewModels()
    private lateinit var agent: ActionDispatcher
    /**
     * Created once per fragment instance in onCreate; the follow login and the social-connections
     * login both launch through it.
     */
    private lateinit var loginLauncher: ContractLauncher<android.content.Intent, ActivityResult>

    /**
     * Read on each access; a bundle without the key yields an empty id rather than null, and a
     * fragment without arguments throws.
     */
    private val userId: String
        get() = requireArguments().getString("public.user.id").orEmpty()

    override fun createPresenter() = UserPublicProfilePresenter(
        userId,
        userPublicProfileDataSource,
        shortVideoDataSource,
        sessionPresenter,
        followActionPresenterComponent,
        userStoreDataSource,
        session
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than per click, so every route and action of this screen goes
        // through the same dispatcher.
        agent = agentFactory.createDispatcher()
        loginLauncher = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_public_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both stay hidden until the presenter calls updateFollowState, so no follow button shows
        // before the follow state is known.
        binding.header.followUser.isVisible = false
        binding.header.creatorAnalytics.isVisible = false
        binding.header.statsList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.header.socialLinkList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        presenter.refresh()
        // Runs in the view's lifecycle scope, so the load is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch { presenter.reloadSections() }
        // the host's edit screen saved: the profile loads again
        viewLifecycleOwner.lifecycleScope.launch {
            // collect suspends for as long as the view lives, so it needs its own launch; each
            // event reloads the sections again.
            screenViewModel.eventFlow.collect { presenter.reloadSections() }
        }
    }

    /**
     * A span count of 1 makes the grid a single-column list.
     */
    override fun createLayoutManager(): GridLayoutManager = GridLayoutManager(requireContext(), 1)

    override fun createAdapter(): ItemListAdapter<ContentSection> =
        SectionedItemAdapter.SectionedAdapterBuilder.create(requireContext(), this, ::HomeAdapter).build().apply {
            // The builder's adapter factory is ::HomeAdapter, so this cast holds and addDelegate
            // is reachable.
            this as HomeAdapter
            // In the first callback only actions that are a RouteKey are opened and other actions
            // are dropped; the second ignores a null key.
            addDelegate(
                ContentSectionReelsDelegate(
                    requireContext(),
                    layoutInflater,
                    this@UserPublicProfileFragment,
                    { action: Action -> if (action is RouteKey) openRoute(action) },
                    { routeKey: RouteKey? -> routeKey?.let { openRoute(it) } },
                    {}
                )
            )
        }

    override fun onClick(v: View) {
        val tag = v.tag
        // Tags are matched in order, so one that is a GoToSocialConnections is sent to the
        // presenter before the generic Action branch could dispatch it; any other tag is ignored.
        when {
            tag is FollowListUiModel -> follow(tag.followAction)
            // a count's followers or following list: signed out, the login comes first
            tag is GoToSocialConnections -> presenter.openSocialConnections(tag)
            tag is Action -> dispatch(agent, tag)
        }
    }

    /** Signed out, the login comes first; the follow runs once it signed the user in. */
    private fun follow(action: FollowAction) {
        if (session.isLoggedIn()) {
            // Disabled so repeated taps cannot start a second follow; hideFollowProgress or
            // onFollowActionCompleted enable it again.
            binding.header.followUser.isEnabled = false
            // Launched in the fragment's scope, not the view's, so the call is not cancelled when
            // only the view is destroyed.
            lifecycleScope.launch { presenter.performFollowAction(action) }
        } else {
            LoginIntentBuilder.forActivity(activity, applicationLogger, false).launchForResult(loginLauncher) {
                // Checked again because the login can end without signing in; in that case nothing
                // is followed.
                if (session.isLoggedIn()) {
                    lifecycleScope.launch { presenter.performFollowAction(action, true) }
                }
            }
        }
    }

    override fun showEmptyState() = setEmptyVisible(true)

    override fun showSections(newData: List<ContentSection>) {
        // addItems adds to whatever the adapter already holds, and the full refresh then redraws
        // every row.
        adapter.addItems(newData)
        adapter.notifyDataSetChanged()
        showContent()
    }

    override fun showFavoritePost(favoritePostClickData: FavoritePostClickData) {
        adapter.notifyDataSetChanged()
    }

    override fun setUserName(userName: String) {
        // A blank name leaves the host's title as it was.
        if (userName.isNotBlank()) screenViewModel.setTitle(userName)
    }

    override fun showCover(url: ThemedUrlImage) {
        binding.header.avatarPicture.loadThemedImage(url)
    }

    override fun showSocialLinkList(socialLinkList: List<SocialLink>) {
        binding.header.socialLinkList.isVisible = true
        binding.header.socialLinkList.adapter = SocialLinkAdapter(socialLinkList, this)
    }

    override fun hideSocialLinks() {
        binding.header.socialLinkList.isVisible = false
    }

    override fun showBioText(bio: String) {
        binding.header.userPublicBio.isVisible = true
        binding.header.userPublicBio.text = bio
    }

    override fun showWebsiteLink(webUrl: WebUrl) = screenViewModel.setWeb(webUrl)

    override fun hideBio() {
        binding.header.userPublicBio.isVisible = false
    }

    override fun showPublicStats(list: List<PublicStat>) {
        binding.header.statsList.adapter = PublicStatAdapter(list, this)
    }

    override fun showFollowButton() {
        // Both host flags are cleared; the follow button itself only appears through
        // updateFollowState.
        screenViewModel.setVisible(false)
        screenViewModel.setEditable(false)
    }

    override fun hideFollowButton() {
        binding.header.followUser.isVisible = false
    }

    /** The owner's profile: the edit action and the upload button instead of a follow button. */
    override fun showEditButton() {
        binding.header.followUser.isVisible = false
        screenViewModel.setVisible(true)
        screenViewModel.setEditable(true)
    }

    override fun showSocialConnectionsLogin(goToSocialConnections: GoToSocialConnections) {
        LoginIntentBuilder.forActivity(activity, applicationLogger, false).launchForResult(loginLauncher) {
            // After a successful login the request goes back to the presenter, which decides again
            // whether to open the list.
            if (session.isLoggedIn()) presenter.openSocialConnections(goToSocialConnections)
        }
    }

    override fun openSocialConnectionsList(goToSocialConnections: GoToSocialConnections) =
        openRoute(goToSocialConnections)

    override fun hideLoading() = showContent()

    override fun hideFollowProgress() {
        binding.header.followUser.isEnabled = true
    }

    override fun openRoute(key: RouteKey) = dispatch(agent, key)

    override fun showVideoMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun updateFollowState(follow: FollowListUiModel) {
        // A logged-in user viewing their own profile gets no follow button: if follow.userId
        // equals the stored user's uuid, the button stays as it was.
        if (follow.userId == userStoreDataSource.user?.uuid && session.isLoggedIn()) return
        binding.header.followUser.isVisible = true
        // The two icons are handed to bindFollowAction, which binds the button to this action and
        // user.
        binding.header.followUser.bindFollowAction(this, follow.followAction, follow.userId, R.drawable.icn_follow, R.drawable.icn_following)
    }

    override fun notifyFollowChanged(follow: FollowListUiModel) {
        // Flips the action and rebinds: UNFOLLOW becomes FOLLOW and any other value becomes
        // UNFOLLOW, still through updateFollowState's own-profile check.
        val next = if (follow.followAction == FollowAction.UNFOLLOW) FollowAction.FOLLOW else FollowAction.UNFOLLOW
        updateFollowState(FollowListUiModel(next, follow.userId))
    }

    override fun onFollowActionCompleted() {
        binding.header.followUser.isEnabled = true
    }
}
