package vallarel.sdk.domain.entities.common

import android.os.Parcelable

/**
 * A [Parcelable] text that accompanies a progress.
 */
public sealed interface ProgressiveText : Parcelable {
    /**
     * The text itself.
     */
    public val text: NonBlankString

    /**
     * String representation.
     */
    public fun getText(): String = text.value

}
