/*
 * Exposes the context menu and its divider as composable lambda values held in an object, so
 * callers can pass them around like any other value. The menu lambda takes modifier, title,
 * enabled, the j_2 value, a Color-taking wrapper and a dismiss callback, in that order. It
 * reorders them and hands all six to n unchanged. The divider lambda draws a full-width Box whose
 * vertical padding and height come from s_2 and whose background comes from the j_2 value.
 */
package app.contextmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.contextmenu.j_2
import app.contextmenu.n
import app.contextmenu.s_2
import androidx.compose.ui.graphics.Color

object ContextMenuUiComposables {
    /**
     * The lambda's parameter order differs from ContextMenuContent and is mapped by position, so
     * changing either signature means updating the call inside.
     */
    val contextMenuLambda: @Composable (
        Modifier,
        String,
        Boolean,
        j_2,
        @Composable (Color) -> Unit,
        () -> Unit
    ) -> Unit =
        { modifier, title, enabled, changeType, wrapper, onDismiss ->
            ContextMenuContent(title, enabled, changeType, modifier, wrapper, onDismiss)
        }

    val dividerLambda: @Composable (changeType: j_2) -> Unit = { changeType ->
        DividerContent(changeType)
    }

    @Composable
    private fun DividerContent(changeType: j_2) {
        Box(
            modifier = Modifier
                .padding(vertical = s_2.e())
                .fillMaxWidth()
                .height(s_2.d())
                .background(changeType.d())
        )
    }

    @Composable
    private fun ContextMenuContent(
        title: String,
        enabled: Boolean,
        changeType: j_2,
        modifier: Modifier,
        wrapper: @Composable (Color) -> Unit,
        onDismiss: () -> Unit
    ) {
        n(
            title,
            enabled,
            changeType,
            modifier,
            wrapper,
            onDismiss
        )
    }
}
