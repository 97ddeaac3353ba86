/*
 * Action naming the staging server the user clicked, used to toggle its selection.
 */
package app.zenvatix.mvi

import vallarel.sdk.domain.entities.common.StagingServer

class UserClickedOnServer(val server: StagingServer) : ZenvaTixAction
