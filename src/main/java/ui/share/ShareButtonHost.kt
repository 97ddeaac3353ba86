/*
 * Wraps ShareButton so that a click shares the given URL through a ShareHelper tied to the current
 * context and lifecycle owner. The click uses the same helper instance that the effects below
 * register and unregister.
 */
package ui.share

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import gr.vallarel.utils.ShareHelper
import vallarel.sdk.domain.entities.common.WebUrl
import app.buttons.ButtonSize
import app.buttons.ButtonStyle

/**
 * Share button that registers its [ShareHelper] each time the lifecycle
 * is resumed and unregisters it when leaving the composition.
 */
@Composable
fun ShareButtonHost(
    shareUrl: WebUrl,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Small,
) {
    val scope = LocalLifecycleOwner.current
    val context = LocalContext.current

    // Keyed on context, so a new context creates a new helper, which also restarts both effects
    // keyed on it.
    val shareHelper: ShareHelper = remember(context) {
        ShareHelper(context)
    }

    LaunchedEffect(key1 = shareHelper, key2 = scope) {
        // The block is cancelled when the lifecycle drops below RESUMED and runs again on the next
        // resume.
        scope.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
            shareHelper.register()
        }
    }

    DisposableEffect(key1 = shareHelper) {
        onDispose {
            shareHelper.unregister()
        }
    }

    fun share() {
        shareHelper.shareUrl(shareUrl, Intent())
    }

    ShareButton(
        onClick = {
            share()
        },
        modifier = modifier,
        style = style,
        size = size,
    )
}
