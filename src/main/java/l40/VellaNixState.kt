package l40

import androidx.annotation.StringRes
import com.niobiumlabs.android.apps.vallarel.R

/** Screen state of the short-video options sheet; every state names the sheet's title. */
interface VellaNixState {
    @get:StringRes
    val titleRes: Int

    /** Before the sheet's Init is handled: the header alone. */
    object Initial : VellaNixState {
        override val titleRes: Int = R.string.short_video_options_modal_title
    }
}
