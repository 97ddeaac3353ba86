/*
 * Base type for bottom app bar states, which must be Parcelable so subclasses can be saved and
 * restored.
 */
package vallarel.sdk.domain.entities.appbars

import android.os.Parcelable

abstract class BottomAppBarState : Parcelable
