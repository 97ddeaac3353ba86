package vallarel.sdk.domain.entities.common

import android.os.Parcelable

/**
 * A [Parcelable] text that accompanies a progress.
 */
public interface ProgressiveText : Parcelable {
    /**
     * String representation.
     */
    public fun getText(): String

}
