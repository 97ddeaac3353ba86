/*
 * Loads an image from the given string with Coil, clips it to a circle and shows a bundled
 * drawable as the placeholder while loading.
 */
package composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import androidx.compose.foundation.shape.CircleShape
import com.niobiumlabs.android.apps.vallarel.R

@Composable
fun CircleImage(
    modifier: Modifier = Modifier,
    image: String,

    ) {
    // The circle clip is appended after the caller's modifier, so any size the caller sets is what
    // gets clipped.
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = modifier.clip(CircleShape),
        placeholder = painterResource(R.drawable.default_list)
    )
}
