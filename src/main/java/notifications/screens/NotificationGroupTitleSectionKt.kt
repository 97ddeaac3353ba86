/*
 * Draws the heading for one group of notifications from item's text. It uses large spacing above
 * and small spacing below, so the heading sits nearer the content that follows it than the content
 * before it.
 */
package notifications.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import gr.vallarel.ui.notifications.presentation.VallarelNotificationGroupTitle
import theme.VallarelThemeTokens

@Composable
fun NotificationsGroupTitleSection(item: VallarelNotificationGroupTitle) {
    Column(
        modifier = Modifier.padding(
            top = VallarelThemeTokens.spacing.large,
            bottom = VallarelThemeTokens.spacing.small
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // maxLines = 1 with Ellipsis keeps every heading one line tall, cutting long text with an
        // ellipsis instead of wrapping it.
        Text(
            text = item.value,
            color = VallarelThemeTokens.colors.text.neutral.primary,
            style = VallarelThemeTokens.typography.title.small.semiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
