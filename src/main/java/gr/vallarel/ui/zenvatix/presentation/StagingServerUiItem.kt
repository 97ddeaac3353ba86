/*
 * Parcelable list entry pairing a staging server with its selection state, labelled by the
 * server's base URL.
 */
package gr.vallarel.ui.zenvatix.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.StagingServer

/**
 * Ui item for staging server
 */
@Parcelize
data class StagingServerUiItem(
    val server: StagingServer,
    val isSelected: Boolean,
) : RootObject {

    val name: String = server.baseUrl
}
