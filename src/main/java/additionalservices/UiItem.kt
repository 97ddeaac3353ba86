package additionalservices

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/** One row of the SKU page's additional services section, drawn in list order. */
sealed interface UiItem

/** The section's header: its title, the one-line description shown while collapsed, and its icon. */
class AdditionalServiceHeaderItem(val header: ProgressiveText, val description: ProgressiveText, val icon: ThemedUrlImage) :
    UiItem

/** A service row: its title and icon, the chevron after it and the action a tap runs. */
class AdditionalServiceBodyItem(val title: GarneBex, val icon: ThemedUrlImage, val chevron: ThemedUrlImage, val action: Action) :
    UiItem

/** A note between the rows, as a label on its own background colour. */
class DividerItem(val text: GarneBex, val backgroundColor: ThemedHexColor) : UiItem
