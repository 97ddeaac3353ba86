package unit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A plain number of density-independent pixels as a [Dp]. */
fun toDp(value: Int): Dp = value.dp
