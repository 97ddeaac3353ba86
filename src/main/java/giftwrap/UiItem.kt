package giftwrap

import cartmessage.CartMessageUiItem
import cartmessage.toCartMessageUiItem
import vallarel.sdk.domain.entities.common.GiftWrapBottomSheetData
import vallarel.sdk.domain.entities.common.GiftWrapItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/** What the gift-wrap sheet shows: its title, the gift-wrap cards and the optional cart message. */
internal data class UiItem(
    val title: ProgressiveText,
    val items: List<UiGiftWrapItem>,
    val message: CartMessageUiItem?,
)

/** One gift-wrap card: optional icon, title and optional text. */
internal data class UiGiftWrapItem(
    val image: ThemedUrlImage?,
    val title: ProgressiveText,
    val text: ProgressiveText?,
)

internal fun GiftWrapBottomSheetData.toUiItem() = UiItem(
    title = title,
    items = items.map(GiftWrapItem::toUiItem),
    message = message?.toCartMessageUiItem(),
)

private fun GiftWrapItem.toUiItem() = UiGiftWrapItem(icon, title, description)
