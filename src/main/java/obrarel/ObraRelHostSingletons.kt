/*
 * Holds one shared composable that draws a request's message as UiObraRel, with its close action
 * dismissing that request.
 */
package obrarel

import androidx.compose.runtime.Composable
import coreui.tools.toColor

object ObraRelHostSingletons {

    val hostLambda: @Composable (ObraRelRequest?) -> Unit = { request ->
        if (request != null) {
            val msg = request.message
            UiObraRel(
                text = msg.text,
                backgroundColor = msg.backgroundColor.toColor(),
                closeIcon = msg.closeIcon,
                onDismiss = {
                    request.dismiss()
                },
            )
        }
    }
}
