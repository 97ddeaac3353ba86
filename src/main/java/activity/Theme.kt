/*
 * Compose entry point for BaseActivity. setThemedContent wraps the content in AppTheme and
 * provides LocalActionHandler from activity.actionHandler(agent), so nested composables can send
 * actions to the activity's dispatcher. agent is read during composition, so it must already be
 * assigned by then. Any composable that reads LocalActionHandler outside this provider gets the
 * default handler, which throws.
 */
package activity

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import app.navigation.actionHandler
import vallarel.sdk.action.Action
import theme.AppTheme

/**
 * The default ActionHandler throws, as no handler has been provided.
 */
val LocalActionHandler = staticCompositionLocalOf { defaultActionHandler() }

/**
 * The default stays silent until an action is sent, and then throws IllegalStateException naming
 * that action.
 */
private fun defaultActionHandler(): (Action) -> Unit = { action -> throwMissingHandler(action) }

private fun throwMissingHandler(action: Action) {
    throw IllegalStateException("No ActionHandler provided for action: $action")
}

/**
 * Applies theme and provides [LocalActionHandler] backed by the activity's agent.
 *
 * Use by calling.
 *
 * ```
 * setThemedContent {
 *     MyComposableContent()
 * }
 * ```
 */
fun BaseActivity.setThemedContent(content: @Composable () -> Unit) = setContent {
    contentLayer(activity = this@setThemedContent, content = content)
}

@Composable
private fun contentLayer(
    activity: BaseActivity,
    content: @Composable () -> Unit
) {
    AppTheme {
        themeLayer(activity, content)
    }
}

@Composable
private fun themeLayer(
    activity: BaseActivity,
    content: @Composable () -> Unit
) {
    // The handler is built on each recomposition of this layer. Because the local is static, a
    // changed value recomposes the whole subtree.
    CompositionLocalProvider(LocalActionHandler provides activity.actionHandler(activity.agent)) {
        contentBody(content)
    }
}

@Composable
private fun contentBody(content: @Composable () -> Unit) {
    content()
}
