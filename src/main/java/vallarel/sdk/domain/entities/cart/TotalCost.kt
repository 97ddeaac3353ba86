/*
 * Models a cart total either as a plain cost or as a discounted cost that also keeps the amount
 * before discount, each with optional preformatted text. create chooses the variant, and each
 * subclass parcels its own fields with its own creator: doubles first, then a 0/1 presence flag
 * before each optional NonBlankString. The two subclasses have different layouts, so a parcel must
 * be read with the creator of the subclass that wrote it.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

public sealed class TotalCost : RootObject, Parcelable {

  public companion object {
    /**
     * Returns the discounted form only when initialCost is given and differs from totalCost; a
     * null totalCost becomes 0.0. For example, create(8.0, 10.0) gives DiscountedTotalCost(8.0,
     * 10.0); create(10.0, 10.0) gives RegularTotalCost(10.0) and drops formattedInitialCost;
     * create(null, 5.0) gives DiscountedTotalCost(0.0, 5.0).
     */
    public fun create(
        totalCost: Double?,
        initialCost: Double? = null,
        formattedTotalCost: NonBlankString? = null,
        formattedInitialCost: NonBlankString? = null,
    ): TotalCost =
        if (initialCost != null && initialCost != totalCost) {
          DiscountedTotalCost(
              totalCost = totalCost ?: 0.0,
              initialCost = initialCost,
              formattedTotalCost = formattedTotalCost,
              formattedInitialCost = formattedInitialCost,
          )
        } else {
          RegularTotalCost(
              totalCost = totalCost ?: 0.0,
              formattedTotalCost = formattedTotalCost,
          )
        }
  }

  public abstract val totalCost: Double
  public abstract val formattedTotalCost: NonBlankString?

  public data class DiscountedTotalCost(
      override val totalCost: Double,
      public val initialCost: Double,
      override val formattedTotalCost: NonBlankString?,
      public val formattedInitialCost: NonBlankString?,
  ) : TotalCost() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeDouble(totalCost)
      dest.writeDouble(initialCost)
      // Writes flag 1 followed by the string's own data when present, otherwise only flag 0;
      // createFromParcel reads the flag first to know whether string data follows.
      formattedTotalCost?.let {
        dest.writeInt(1)
        it.writeToParcel(dest, flags)
      } ?: dest.writeInt(0)
      formattedInitialCost?.let {
        dest.writeInt(1)
        it.writeToParcel(dest, flags)
      } ?: dest.writeInt(0)
    }

    public class DiscountedTotalCostCreator : Parcelable.Creator<DiscountedTotalCost> {
      override fun newArray(size: Int): Array<DiscountedTotalCost?> = arrayOfNulls(size)
      /**
       * Reads totalCost, initialCost, then the two flagged strings, mirroring the write order
       * above.
       */
      override fun createFromParcel(parcel: Parcel): DiscountedTotalCost =
          DiscountedTotalCost(
              totalCost = parcel.readDouble(),
              initialCost = parcel.readDouble(),
              formattedTotalCost =
                  if (parcel.readInt() == 0) null
                  else NonBlankString.CREATOR.createFromParcel(parcel),
              formattedInitialCost =
                  if (parcel.readInt() == 0) null
                  else NonBlankString.CREATOR.createFromParcel(parcel),
          )
    }

    public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<DiscountedTotalCost> = DiscountedTotalCostCreator()
    }
  }

  public data class RegularTotalCost(
      override val totalCost: Double,
      override val formattedTotalCost: NonBlankString?,
  ) : TotalCost() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeDouble(totalCost)
      formattedTotalCost?.let {
        dest.writeInt(1)
        it.writeToParcel(dest, flags)
      } ?: dest.writeInt(0)
    }

    public class RegularTotalCostCreator : Parcelable.Creator<RegularTotalCost> {
      override fun newArray(size: Int): Array<RegularTotalCost?> = arrayOfNulls(size)
      /**
       * Same layout as the discounted form, minus initialCost and the second string.
       */
      override fun createFromParcel(parcel: Parcel): RegularTotalCost =
          RegularTotalCost(
              totalCost = parcel.readDouble(),
              formattedTotalCost =
                  if (parcel.readInt() == 0) null
                  else NonBlankString.CREATOR.createFromParcel(parcel),
          )
    }

    public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<RegularTotalCost> = RegularTotalCostCreator()
    }
  }
}
