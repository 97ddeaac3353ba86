/*
 * Pairs a parsed action with the caller's close flag.
 */
package gr.vallarel.ui.webview

import vallarel.sdk.action.Action

data class NavigationEvent(val action: Action, val close: Boolean)
