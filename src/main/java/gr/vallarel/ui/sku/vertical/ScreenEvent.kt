package gr.vallarel.ui.sku.vertical

import vallarel.sdk.domain.entities.common.NonBlankString

sealed class ScreenEvent {
    /**
     * Event that shows the SKU page in full screen.
     */
    data class ShowFullScreen(
        val renderLightIcons: Boolean = true,
    ) : ScreenEvent()

    /**
     * actionsCommand is optional; when null no actions command is carried with the title.
     */
    data class ShowTitleTopBar(
        val title: NonBlankString,
        val actionsCommand: ShowSkuCommentsActionsCommand? = null,
    ) : ScreenEvent()
}
