/*
 * Lays out up to three bordered buttons of equal width for favoriting, commenting and sharing,
 * each shown only when its flag is set. SocialActionsBar decides which buttons appear and what
 * they show, then passes the rendering to SocialActionsButton. SocialActionsButton draws an icon
 * and a label inside a clickable rounded border. Only the favorite button can switch to its
 * alternate icon, because it alone passes a selected state together with a selected icon.
 */
package composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.niobiumlabs.android.apps.vallarel.R
import theme.AppTheme

@Composable
fun SocialActionsBar(
    modifier: Modifier = Modifier,
    showFavorite: Boolean,
    showShare: Boolean,
    showComments: Boolean,
    isFavorited: Boolean,
    favoritesCount: String,
    commentsCount: String,
    onFavClick: () -> Unit,
    onCommentsClick: () -> Unit,
    onShareClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        // Each visible button gets weight 1, so the visible buttons split the row evenly; with two
        // shown, each takes half the width.
        if (showFavorite) {
            SocialActionsButton(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(end = AppTheme.spacing.small),
                isSelected = isFavorited,
                iconRes = R.drawable.ic_heart,
                selectedIconRes = R.drawable.ic_saved_post,
                buttonText = favoritesCount,
                clickAction = onFavClick
            )
        }
        // The comments button never shows a selected icon, because isSelected is false and no
        // selected icon is passed.
        if (showComments) {
            SocialActionsButton(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(end = AppTheme.spacing.small),
                isSelected = false,
                iconRes = R.drawable.ic_comment_button,
                buttonText = commentsCount,
                clickAction = onCommentsClick
            )
        }
        // Share is always last when shown, so it leaves out the end padding that the other two use
        // as a gap; when share is hidden, the previous button's padding stays at the row's end.
        if (showShare) {
            SocialActionsButton(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                isSelected = false,
                iconRes = R.drawable.icn_share,
                selectedIconRes = null,
                buttonText = "",
                clickAction = onShareClick
            )
        }
    }
}

/**
 * selectedIconRes is used only when isSelected is true; when selectedIconRes is null, the default
 * tinted icon is drawn even for a selected button.
 */
@Composable
fun SocialActionsButton(
    modifier: Modifier,
    isSelected: Boolean,
    iconRes: Int,
    selectedIconRes: Int? = null,
    buttonText: String,
    clickAction: () -> Unit
) {
    Row(
        modifier = modifier
            .clickable(onClick = { clickAction() })
            .border(
                AppTheme.shapes.stroke.thin,
                AppTheme.colors.border.neutral.subtle,
                RoundedCornerShape(dimensionResource(R.dimen.social_actions_button_corner_radius))
            )
            .height(
                dimensionResource(R.dimen.social_actions_button_height)
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The selected icon keeps its own colors; the default icon is tinted
        if (isSelected && selectedIconRes != null) {
            Image(
                painter = painterResource(selectedIconRes),
                contentDescription = ""
            )
        } else {
            Image(
                painter = painterResource(iconRes), contentDescription = "",
                colorFilter = ColorFilter.tint(AppTheme.colors.icon.muted().primary)
            )
        }
        // The label is drawn even when its text is empty, as for share, so its start padding still
        // adds space after the icon.
        Text(
            text = buttonText,
            modifier = Modifier.padding(start = AppTheme.spacing.small),
            color = AppTheme.colors.text.neutral.secondary,
            style = AppTheme.typography.body.small.regular
        )
    }
}
