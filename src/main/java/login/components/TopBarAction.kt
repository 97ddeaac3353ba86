package login.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * One top bar slot: the [action]'s icon centred in a fixed box. Without an action the box stays
 * empty, so the slot keeps its width and the title stays centred.
 */
@Composable
internal fun TopBarAction(action: (@Composable () -> Unit)? = null) {
    Box(modifier = Modifier.size(LoginTopBarDefaults.actionSize), contentAlignment = Alignment.Center) {
        action?.invoke()
    }
}
