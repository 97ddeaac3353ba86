/*
 * Attaches a nested scroll connection, and optionally a dispatcher, to this modifier chain.
 */
package app.nestedscroll

import androidx.compose.ui.Modifier

fun Modifier.nestedScroll(
        connection: NestedScrollConnection,
        dispatcher: Dispatcher? = null
): Modifier = this.then(
        NestedScrollElement(connection, dispatcher)
)
