/*
 * Shows a filter's remote icon, loaded by Coil from the UrlImage's url, inside a circular box
 * whose size comes from the filters_color_indicator_size dimension.
 */
package app.filters.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.media.UrlImage

@Composable
fun FilterIcon(icon: UrlImage, modifier: Modifier = Modifier) {
    // The circle clip and fixed size come before the caller's modifier, so whatever the caller
    // passes is chained after them.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(dimensionResource(R.dimen.filters_color_indicator_size))
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // FillBounds stretches the picture to the box in both directions, ignoring its aspect
        // ratio.
        AsyncImage(
            model = icon.url,
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
    }
}
