package bottomsheet

import vallarel.sdk.domain.entities.common.ThemedUrlImage

/** The back button of a sheet's top bar: its icon in both themes and what a tap does. */
class BackPressedAction(
    val icon: ThemedUrlImage,
    val goBack: () -> Unit,
)
