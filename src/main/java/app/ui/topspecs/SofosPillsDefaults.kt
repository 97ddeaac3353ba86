package app.ui.topspecs

import androidx.compose.ui.unit.dp
import vallarel.sdk.domain.entities.common.PillBorder
import vallarel.sdk.domain.entities.common.ThemedHexColor

/** Sizes of the Sofos pills section (header icon, medium pills and their images) and the border all its pills share. */
internal object SofosPillsDefaults {
    val headerIconSize = 24.dp
    val pillMinWidth = 120.dp
    val pillMaxWidth = 240.dp
    val pillHeight = 56.dp
    val pillImageSize = 24.dp
    val pillTheme: PillBorder = PillBorder.Solid(ThemedHexColor.fromHexStrings("#0971C8", "#D3EAFD")!!)
}
