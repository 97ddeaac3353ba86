/*
 * ScreenAction wrapping one SDK Action; instances compare by identity.
 */
package app.comments.model

import vallarel.sdk.action.Action

class ExecuteAction(val action: Action) : ScreenAction()
