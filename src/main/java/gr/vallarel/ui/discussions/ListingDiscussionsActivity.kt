/*
 * Hosts the discussions screens by pairing a Compose scaffold (top bar, bottom bar and a
 * FrameLayout container) with fragment transactions that swap the screens inside that container.
 * On first creation it shows the list fragment, and stacks a detail fragment above it when the
 * intent carries a discussion id. After that, screen events from the view model push create or
 * detail fragments. Top bar menu commands reach the handlers registered in onConfigureScreen,
 * which forward them to the presenter of whichever fragment currently fills the container.
 * Creating a discussion may first detour through login, whose result comes back under request code
 * 128.
 */
package gr.vallarel.ui.discussions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import app.api.AuthSession
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.UiDefaultBottomAppBar
import app.login.launch.LoginIntentBuilder
import app.navigation.ScreenConfiguration
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import coreui.tools.TopAppBarDefaults
import app.ui.topappbar.UiTopAppBarAction
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.fillMaxSize
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.ui.discussions.ListingDiscussionsViewModel.CreateDiscussionScreen
import gr.vallarel.ui.discussions.ListingDiscussionsViewModel.DiscussionScreen
import gr.vallarel.ui.discussions.ListingDiscussionsViewModel.ListingDiscussionsScreen
import gr.vallarel.ui.discussions.ListingDiscussionsViewModel.Section
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import javax.inject.Inject
import vallarel.sdk.action.Action
import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.TooltipData
import app.domain.util.isNonBlank
import theme.VallarelThemeTokens
import topbar.UiTitleTopAppBar
import activity.setThemedContent
import com.niobiumlabs.android.apps.vallarel.R

@OptIn(ExperimentalMaterial3Api::class)
@AndroidEntryPoint
class ListingDiscussionsActivity : HiltListingDiscussionsActivity() {
    @Inject lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var applicationLogger: EventLogger
    @Inject lateinit var session: AuthSession

    private val viewModel: ListingDiscussionsViewModel by viewModels()

    /**
     * Set once the initial fragments have been added, so that later recompositions of this
     * activity instance do not add them again.
     */
    private var initialFragmentShown = false

    /**
     * Created lazily on first access, which happens when ComposeContent first collects the bottom
     * bar state, so the injected factory is already set by then.
     */
    private val bottomAppBarViewModel: BottomAppBarViewModel by lazy { createBottomAppBarViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setThemedContent {
            ComposeContent(savedInstanceState)
        }

        // getLongExtra yields -1 when the extra is absent.
        viewModel.commentId = intent.getLongExtra("key_category_id", -1L)
        // Each screen event the view model emits becomes a fragment transaction in handleScreen.
        viewModel.observeScreen(this) { handleScreen(it) }
    }

    @Composable
    private fun ComposeContent(savedInstanceState: Bundle?) {
        val bottomAppBarState = bottomAppBarViewModel.stateFlow.collectAsState()
        // The same behavior object drives the top bar and the container's nested scroll
        // connection, so scrolling fragment content collapses the bar.
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
        val nestedScrollDispatcher = remember { NestedScrollDispatcher() }
        val title = viewModel.titleFlow.collectAsState()
        val isListVisible = viewModel.showFlow.collectAsState()
        val screenType = viewModel.typeFlow.collectAsState()

        UiScaffold(
            state = ScaffoldContentState.Content,
            modifier = Modifier.imePadding(),
            topBar = { TopAppBarContent(scrollBehavior, title, isListVisible, screenType) },
            scaffoldState = scrollBehavior,
            bottomBar = { BottomAppBarContent(bottomAppBarState) },
            content = { FragmentContainerContent(scrollBehavior, nestedScrollDispatcher, savedInstanceState) }
        )
    }

    @Composable
    private fun TopAppBarContent(
        scrollBehavior: TopAppBarScrollBehavior,
        title: State<String>,
        isListVisible: State<Boolean>,
        screenType: State<Section>,
    ) {
        // A blank title from the view model falls back to the string resource, so NonBlankString
        // always receives visible text.
        val textValue = if (title.value.isNonBlank()) title.value else getString(R.string.listing_discussions_title)
        val text = JustText(NonBlankString(textValue))
        // A menu action is built only when the list is visible and the section is LIST or DETAIL;
        // for example, visible with DETAIL yields ShowDetailMenuCommand, while visible with any
        // other section, or hidden, yields no actions.
        val menu: (@Composable RowScope.() -> Unit)? = if (isListVisible.value) {
            val command: Command? = when (screenType.value) {
                Section.LIST -> ShowListMenuCommand
                Section.DETAIL -> ShowDetailMenuCommand
                else -> null
            }
            if (command != null) {
                {
                    TopAppBarMenuAction(command = command)
                }
            } else {
                null
            }
        } else {
            null
        }
        UiTitleTopAppBar(text = text, scrollBehavior = scrollBehavior, actions = menu)
    }

    @Composable
    private fun TopAppBarMenuAction(command: Command) {
        UiTopAppBarAction(
            iconRes = R.drawable.ic_action_more,
            action = command
        )
    }

    @Composable
    private fun BottomAppBarContent(bottomAppBarState: State<BottomAppBarState?>) {
        UiDefaultBottomAppBar(state = bottomAppBarState.value as DefaultBottomAppBarState)
    }

    @Composable
    private fun FragmentContainerContent(
        scrollBehavior: TopAppBarScrollBehavior,
        nestedScrollDispatcher: NestedScrollDispatcher,
        savedInstanceState: Bundle?,
    ) {
        // The factory gives the FrameLayout the fragment_container id, which every transaction and
        // findFragmentById call in this activity targets.
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .background(VallarelThemeTokens.colors.background.primary)
                .nestedScroll(
                    connection = scrollBehavior.nestedScrollConnection,
                    dispatcher = nestedScrollDispatcher
                ),
            factory = { context ->
                FrameLayout(context).apply {
                    id = R.id.fragment_container
                }
            },
            update = {
                if (savedInstanceState == null && !initialFragmentShown) {
                    // The update block runs again on recomposition, so the initial fragments are
                    // only added once, and only when there is no saved state; after recreation the
                    // fragment manager restores the container's fragments itself.
                    initialFragmentShown = true
                    showInitialFragment()
                }
            }
        )
    }

    /**
     * Either starts login and returns without any transaction, or logs the create screen and
     * pushes the create fragment onto the back stack.
     */
    private fun handleCreateDiscussion(action: ListingDiscussionActionType, tooltip: TooltipData?) {
        if (!session.isExpired()) {
            openLoginForResult()
            return
        }

        logScreen("category/discussions/create")
        replaceFragment(ListingDiscussionCreateFragment.newInstance(action, tooltip))
    }

    /**
     * Defaults to adding the transaction to the back stack, so Back returns to the previous
     * fragment.
     */
    private fun replaceFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
    ) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)

        if (addToBackStack) {
            transaction.addToBackStack(null)
        }

        transaction.commit()
    }

    private fun showInitialFragment() {
        // commitNow attaches the list synchronously, so the list is already in the container
        // before the optional detail transaction replaces it.
        logScreen("category/discussions")

        // show list
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ListingDiscussionsFragment.newInstance())
            .commitNow()

        // when a discussion id is given, show its detail on top of the list and add it to the back stack
        val transaction = supportFragmentManager.beginTransaction()

        // -1 marks an absent extra; no discussion id means only the list is shown, and no target
        // comment means the detail opens without a target.
        val discussionId = intent.getLongExtra("key_discussion_id", -1L)
        val targetCommentId = intent.getLongExtra("key_target_comment_id", -1L)

        // For example, discussion 42 with target comment 7 opens newInstanceWithTarget(42, 7)
        // above the list, and the back stack entry lets Back return to the list.
        if (discussionId != -1L) {
            logScreen("category/discussions/details")
            transaction.replace(
                R.id.fragment_container,
                if (targetCommentId == -1L) {
                    ListingDiscussionsDetailFragment.newInstance(discussionId)
                } else {
                    ListingDiscussionsDetailFragment.newInstanceWithTarget(discussionId, targetCommentId)
                }
            )
            transaction.addToBackStack(null)
        }

        // Committed even when nothing was added to it, in which case it changes nothing.
        transaction.commit()
    }

    private fun createBottomAppBarViewModel(): BottomAppBarViewModel =
        defaultBottomAppBarViewModelFactory.create(
            this,
            null,
            true,
            routeKey?.let { it.getBottomAppBarState() }
        ).value

    private fun logScreen(screenName: String) {
        analyticsLogger.logScreen(screenName, this)
    }

    @Suppress("DEPRECATION")
    private fun openLoginForResult() {
        // Request code 128 must match the value that onActivityResult checks.
        LoginIntentBuilder.forActivity(this, applicationLogger, false)
            .startForResult(this, 128)
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        // Maps each command class to its handler, so the menu actions built in TopAppBarContent
        // end up in handleShowListMenu or handleShowDetailMenu.
        handlers[ShowListMenuCommand::class] = { action: Action -> handleShowListMenu(action as ShowListMenuCommand) }
        handlers[ShowDetailMenuCommand::class] = { action: Action -> handleShowDetailMenu(action as ShowDetailMenuCommand) }
        // The interceptor reads the bottom bar view model's current state value each time it runs.
        installBottomAppBarStateInterceptor {
            currentBottomAppBarState()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 128 continues; it always restarts creation as
        // AddQuestion with no tooltip, whatever action led to the login.
        if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
            handleCreateDiscussion(ListingDiscussionActionType.AddQuestion, null)
        }
    }

    /**
     * Screen types other than create and detail are ignored here.
     */
    private fun handleScreen(screen: ListingDiscussionsScreen) {
        when (screen) {
            is CreateDiscussionScreen -> handleCreateDiscussion(screen.action, screen.tooltip)
            is DiscussionScreen -> {
                logScreen("category/discussions/details")

                // Pushed onto the back stack above the current fragment, without a target comment.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        ListingDiscussionsDetailFragment.newInstance(screen.commentId)
                    )
                    .addToBackStack(null)
                    .commit()
            }
            else -> {}
        }
    }

    private fun handleShowListMenu(command: ShowListMenuCommand) {
        // Returns silently when the container holds a different fragment type, such as the detail
        // or create fragment.
        val fragment = supportFragmentManager
            .findFragmentById(R.id.fragment_container) as? ListingDiscussionsFragment ?: return

        fragment.commentsLogger.logClickMoreMenu()
        fragment.presenter.showShareAction()
    }

    private fun handleShowDetailMenu(command: ShowDetailMenuCommand) {
        // Returns silently unless the detail fragment currently fills the container.
        val fragment = supportFragmentManager
            .findFragmentById(R.id.fragment_container) as? ListingDiscussionsDetailFragment ?: return

        fragment.presenter.showShareOption()
    }

    /**
     * A synchronous read of the latest state, used by the interceptor outside composition.
     */
    private fun currentBottomAppBarState() = bottomAppBarViewModel.stateFlow.value

    companion object
}
