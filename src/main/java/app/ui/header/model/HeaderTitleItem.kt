package app.ui.header.model

import androidx.compose.ui.text.style.TextAlign
import groceries.header.model.HeaderItem

/**
 * The title top bar.
 */
data class HeaderTitleItem(
    val title: String,
    val textAlign: TextAlign,
) : HeaderItem
