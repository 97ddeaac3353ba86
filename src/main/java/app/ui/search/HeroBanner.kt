package app.ui.search

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.visibility.onViewportVisibilityChanged
import coil.compose.AsyncImage
import text.UiProgressiveText
import theme.ThemeTokens
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/** Heights of the hero section: [height] for the medium hero, [maxWidth] for the others. */
object PreviewLayoutSizes {
    val height = 160.dp
    val maxWidth = 240.dp
}

/**
 * The hero section: the background image filling the box, with the icon and title centred over it;
 * [onInView] is told whenever the hero comes into or leaves the list's viewport.
 */
@Composable
fun HeroBanner(
    modifier: Modifier,
    iconUrl: ThemedUrlImage?,
    backgroundUrl: ThemedUrlImage,
    title: ProgressiveText?,
    onInView: (Boolean) -> Unit,
) {
    val isDark = isSystemInDarkTheme()
    Box(modifier = modifier.onViewportVisibilityChanged(onInView), contentAlignment = Alignment.Center) {
        AsyncImage(
            model = backgroundUrl.forTheme(isDark).url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(ThemeTokens.spacing.large)) {
            iconUrl?.let {
                AsyncImage(model = it.forTheme(isDark).url, contentDescription = null, modifier = Modifier.size(64.dp))
            }
            title?.let {
                UiProgressiveText(it, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.title.medium.bold, textAlign = TextAlign.Center)
            }
        }
    }
}
