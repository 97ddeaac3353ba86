package l40

import androidx.annotation.StringRes

/** Screen state of the short-video options sheet; every state names the sheet's title. */
interface VellaNixState {
    @get:StringRes
    val titleRes: Int
}
