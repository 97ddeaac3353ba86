/*
 * Shows a user's public profile for the id in the launching intent, backed by a profile view model
 * and a bottom app bar view model. onCreate sets the id and title on the view model before
 * composing the screen, which reads its title and flags as state. Share and edit commands reach
 * the handlers registered in onConfigureScreen: share sends the view model's web label as plain
 * text, and edit routes to the edit screen and starts it for a result. An OK result from that
 * screen refreshes the view model.
 */
package gr.vallarel.ui.userprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import activity.setThemedContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import app.navigation.ScreenConfiguration
import app.navigation.dispatch
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToPublicProfileEdit
import vallarel.sdk.router.GoToVideoUpload

@AndroidEntryPoint
class UserPublicProfileActivity : UserPublicProfileBaseActivity() {

    private val viewModel: UserEditProfileViewModel by viewModels()

    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    /**
     * Lazy because the injected factory is assigned only during Hilt injection in super.onCreate,
     * so first use must come after that; a null routeKey gives no previous state.
     */
    private val bottomAppBarViewModel by lazy {
        defaultBottomAppBarViewModelFactory.create(
            this,
            enableBackButton = true,
            previousBottomAppBarState = routeKey?.getBottomAppBarState()
        ).value
    }

    /**
     * Registered in a property initializer so registration happens before the activity is started,
     * as the result API requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            handleEditProfileResult(activityResult)
        }

    private fun handleEditProfileResult(result: ActivityResult) {
        // Any other result code, including a cancel, leaves the shown profile as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                viewModel.refresh()
            }
        }
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        // The interceptor reads the bar state each time it is called, not a snapshot taken here.
        installBottomAppBarStateInterceptor { bottomAppBarViewModel.stateFlow.value }

        handlers += ShareProfileAction::class to ShareProfileActionHandler { action ->
            shareProfile(action)
        }
        // With no user id in the view model yet, the command does nothing; otherwise the route's
        // intent is launched for a result so that handleEditProfileResult can refresh.
        handlers += EditProfileAction::class to EditProfileActionHandler { _ ->
            viewModel.userId.value?.let { userId ->
                dispatch(agent, GoToPublicProfileEdit(NonBlankString(userId))) { intent ->
                    activityResultLauncher.launch(intent)
                }
            }
        }
    }

    private fun shareProfile(action: ShareProfileAction) {
        // Without a web label nothing is shared; otherwise its value is sent as plain text to an
        // app that handles ACTION_SEND.
        viewModel.webLabel.value?.let { url ->
            val shareIntent = Intent().apply {
                this.action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, url.value)
                type = "text/plain"
            }
            startActivity(shareIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = intent.getStringExtra("public.user.id")
        // require throws IllegalArgumentException when the extra is absent.
        require(userId != null) { "Missing public user id" }
        viewModel.setUserId(userId)
        viewModel.setTitle(getString(R.string.public_user_profile))
        setThemedContent {
            // Collecting as state recomposes the screen when the bar state changes.
            val bottomAppBarStateHolder = bottomAppBarViewModel.stateFlow.collectAsState()
            val title by viewModel.title
            // These names do not match the view model properties they read; each is passed on to
            // the screen's parameter in its place (share, edit, the owner's upload button).
            val isFollowing by viewModel.webUrlVisible
            val isBlocked by viewModel.isPublicVisible
            val isVerified by viewModel.isEditable

            // Arguments are positional, so their order must match the screen's parameters.
            UiUserPublicProfileScreen(
                title,
                isFollowing,
                isBlocked,
                isVerified,
                userId,
                bottomAppBarStateHolder.value,
                { dispatch(agent, GoToVideoUpload) }
            )
        }
    }
}
