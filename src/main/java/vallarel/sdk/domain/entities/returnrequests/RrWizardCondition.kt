/*
 * A condition on a form field, holding the field name, a list of values, an optional type and an
 * optional nested condition, which together form a chain. In a Parcel, the field and the value
 * list come first. The type and the nested condition each follow a 0/1 presence flag: the type is
 * written as its enum name, and the nested condition is written inline and read by this same
 * CREATOR recursively.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

class RrWizardCondition(
    val field: String,
    val valueIn: List<String>,
    val type: RrWizardConditionType?,
    val nestedCondition: RrWizardCondition?
) : RootObject {

    /**
     * Equality ignores valueIn, so conditions differing only in their value lists compare equal.
     * hashCode uses field and type, which equal objects always share.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other is RrWizardCondition ->
                this.field == other.field && this.type == other.type &&
                        this.nestedCondition == other.nestedCondition
            else -> false
        }
    }

    override fun hashCode() = Objects.hash(field, type)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(field)
        out.writeStringList(valueIn)
        // The reader rebuilds the type with valueOf, so the written name must match an
        // RrWizardConditionType constant.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        // The recursion goes as deep as the chain of nested conditions, in both writing and
        // reading.
        if (nestedCondition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nestedCondition.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RrWizardCondition> = object : Parcelable.Creator<RrWizardCondition> {
            override fun createFromParcel(source: Parcel): RrWizardCondition = RrWizardCondition(
                source.readString()!!,
                source.createStringArrayList()!!,
                if (source.readInt() == 0) null else RrWizardConditionType.valueOf(source.readString()!!),
                if (source.readInt() != 0) RrWizardCondition.CREATOR.createFromParcel(source) else null
            )

            override fun newArray(size: Int): Array<RrWizardCondition?> = arrayOfNulls(size)
        }
    }
}
