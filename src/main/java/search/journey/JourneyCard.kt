/*
 * Turns a resume journey into the few values its card draws, and lays that card out as one
 * full-width row: a fixed 56dp image, a text column that takes the width left over, and a close
 * button at the end. The row's own click runs onClick. The close button handles its taps itself,
 * so a tap on it runs onRemove and not onClick.
 */
package search.journey

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import garnebex.UiGarneBex
import theme.VallarelThemeTokens
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.user.ResumeJourney

/** What a resume-journey card shows: the journey's image, its caption, title and description. */
class ResumeJourneyUiData(
    val imageUrl: String,
    val caption: GarneBex?,
    val title: GarneBex,
    val description: GarneBex,
)

/**
 * Only the image's url is kept. The caption stays nullable, and that later decides whether a
 * caption line is drawn at all.
 */
fun ResumeJourney.toResumeJourneyUiData(): ResumeJourneyUiData =
    ResumeJourneyUiData(imageUrl = image.url, caption = caption, title = title, description = description)

/**
 * A search page card that resumes a journey the user began: a tap opens it, the close button
 * removes it from the list.
 */
@Composable
fun JourneyCard(
    data: ResumeJourneyUiData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onRemove: () -> Unit,
) {
    /**
     * clickable comes before padding, so the tap area and its ripple include the horizontal
     * padding and span the full width.
     */
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = VallarelThemeTokens.spacing.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = data.imageUrl, contentDescription = null, modifier = Modifier.size(56.dp))
        // weight(1f) gives the texts whatever width the image and the close button leave, so long
        // text wraps or is cut off instead of pushing the button out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = VallarelThemeTokens.spacing.medium),
        ) {
            data.caption?.let { UiGarneBex(text = it, style = VallarelThemeTokens.typography.caption.medium.regular) }
            UiGarneBex(text = data.title, style = VallarelThemeTokens.typography.body.medium.bold, maxLines = 1)
            UiGarneBex(text = data.description, style = VallarelThemeTokens.typography.body.small.regular, maxLines = 2)
        }
        IconButton(onClick = onRemove) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}
