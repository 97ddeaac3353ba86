/*
 * Parcelable enum of two sizing modes, so it can be stored in action extras.
 */
package vallarel.sdk.action

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public enum class ContentType : Parcelable {
    MAX_HEIGHT , WRAP_CONTENT
}
