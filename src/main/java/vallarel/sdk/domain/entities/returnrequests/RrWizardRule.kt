/*
 * A wizard rule that ties the name of a changed field to a condition and a priority. In a Parcel
 * it is written as the field string, then the condition inline, then the priority as a long, and
 * CREATOR reads them back in that order.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.data.rest.model.RootObject

class RrWizardRule(
    private val fieldChanged: String,
    val condition: RrWizardCondition,
    val priority: Long
) : RootObject() {

    /**
     * Equality needs priority, fieldChanged and condition to match, while hashCode leaves out
     * condition. This is consistent, since equal rules always share the hashed fields.
     */
    override fun equals(other: Any?) = other is RrWizardRule && priority == other.priority &&
            fieldChanged == other.fieldChanged && condition == other.condition

    override fun hashCode() = Objects.hash(priority, fieldChanged)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fieldChanged)
        // The condition is never null, so it is written with no presence flag and the reader calls
        // RrWizardCondition.CREATOR directly.
        condition.writeToParcel(out, flags)
        out.writeLong(priority)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RrWizardRule> {
            override fun createFromParcel(parcel: Parcel): RrWizardRule {
                return RrWizardRule(
                    parcel.readString()!!,
                    RrWizardCondition.CREATOR.createFromParcel(parcel),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<RrWizardRule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
