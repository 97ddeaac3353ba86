package gr.vallarel.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.coreui.appbaricon.BadgeType
import app.ui.topappbar.TopAppBarActionBadge
import app.ui.topappbar.UiSearchAction
import app.ui.topappbar.UiTopAppBarAction
import imageloading.RemoteImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.GoToAccount
import vallarel.sdk.router.GoToUserNotifications
import theme.VallarelThemeTokens
import topappbar.UiTopAppBar

private val appBarIconSize = 40.dp

/**
 * The top bar for the home screen: account entry, search, notifications bell, then any extra
 * actions, all laid out in one row.
 */
@Composable
fun UiHomeTopAppBar(
    state: HomeTopAppBarState,
    scrollBehavior: TopAppBarScrollBehavior,
    actions: @Composable (RowScope.() -> Unit)? = null,
) {
    UiTopAppBar(
        scrollBehavior = scrollBehavior,
    ) {
        // The row is sized to the 40dp icon height and centered vertically, so the avatar, search
        // field and bell line up.
        Row(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .height(appBarIconSize),
            horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.g),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            UiAccountAction(state.avatarUrl)
            // The search field takes all the width left after the fixed-size actions, because of
            // weight(1f).
            UiSearchAction(
                text = state.text,
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxWidth(),
            )
            UiTopAppBarAction(
                iconRes = R.drawable.tbi_notification_bell,
                action = GoToUserNotifications,
                color = VallarelThemeTokens.colors.g().i().b,
                size = 16.dp,
                badgeType =
                    if (state.notificationsCount == 0) {
                        // A zero count shows no badge. Any other value, negative ones included, is
                        // shown as its plain decimal text.
                        BadgeType.None
                    } else {
                        BadgeType.Counter(
                            count = state.notificationsCount.toString(),
                            textColor = VallarelThemeTokens.colors.c().c().b,
                            backgroundColor = VallarelThemeTokens.colors.h().g().d,
                        )
                    },
            )
            // Extra caller-supplied actions go after the bell in the same row, so they share its
            // spacing and vertical centering.
            actions?.invoke(this)
        }
    }
}

@Composable
private fun UiAccountAction(image: UrlImage?) {
    // With no avatar URL, the generic user icon is shown. Both branches lead to the same account
    // destination.
    if (image != null) {
        TopAppBarActionBadge(
            goTo = GoToAccount,
            outlineColor = VallarelThemeTokens.colors.c().j().j,
            imageContent = {
                RemoteImage(
                    model = image.url,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )
    } else {
        UiTopAppBarAction(
            iconRes = R.drawable.tbi_user,
            action = GoToAccount,
        )
    }
}
