/*
 * A parcelable wrapper around a non-blank share message. Equality, hash and text form all derive
 * only from the message, so instances with equal messages are interchangeable as set members or
 * map keys.
 */
package gr.vallarel.widgets.locker.bottomsheet.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString

@Parcelize
public class PickupOrderShare internal constructor(
    public val message: NonBlankString
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        // Identity is checked first, and otherwise any PickupOrderShare with an equal message
        // matches.
        return this === other || other is PickupOrderShare &&
                this.message == other.message
    }

    override fun hashCode(): Int {
        return this.message.hashCode()
    }

    override fun toString(): String {
        return "PickupOrderShare(message=${this.message})"
    }
}
