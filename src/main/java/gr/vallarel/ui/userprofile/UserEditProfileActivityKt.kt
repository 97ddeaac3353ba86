/*
 * Builds the edit-profile screen as a scaffold whose top bar shows a title with a close action and
 * whose body hosts UserEditProfileFragment. UiUserEditProfile resolves the title string and the
 * scroll behavior on each composition and hands them to the private render helpers. The user id
 * goes only into the fragment's arguments.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package gr.vallarel.ui.userprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import com.niobiumlabs.android.apps.vallarel.R
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.AppTheme
import topappbar.UiTitleTopAppBar
import ui.userprofile.edit.UserEditProfileFragment

@Composable
internal fun UiUserEditProfile(userId: String) {
    // Pinned behavior, so the bar is meant to stay in place rather than scroll away with the
    // content.
    val topAppBarState = TopAppBarDefaults.pinnedScrollBehavior()
    val title = stringResource(R.string.public_profile_edit_title)
    UiScaffold(
        state = ScaffoldContentState.Content,
        modifier = Modifier.systemBarsPadding().imePadding(),
        topBar = { renderTitle(title, topAppBarState) },
        content = { renderProfileFragment(userId) },
    )
}

@Composable
private fun renderTitle(title: String, topAppBarState: TopAppBarScrollBehavior) {
    UiTitleTopAppBar(
        text = JustText(NonBlankString(title)),
        scrollBehavior = topAppBarState,
        navigationIcon = UserEditProfileSingletons.titleBarContent
    )
}

/**
 * The user id is passed under the key "public.user.id", the same key the public profile screen
 * uses. The empty trailing lambda is the onUpdate callback, so nothing happens when the fragment
 * updates.
 */
@Composable
private fun renderProfileFragment(userId: String) = AndroidFragment<UserEditProfileFragment>(
    modifier = Modifier
        .fillMaxSize()
        .background(AppTheme.colors.background().screen),
    arguments = bundleOf(
        "public.user.id" to userId
    ),
) { }
