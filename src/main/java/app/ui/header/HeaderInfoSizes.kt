package app.ui.header

import androidx.compose.ui.unit.dp

/**
 * Size of the dot between two labels of the header's info row.
 */
internal object HeaderInfoSizes {
    val separatorSize = 4.dp
}
