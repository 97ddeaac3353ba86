/*
 * Holds the data for a package progress bar that is still in progress: a progress value, delivery
 * explainers, checkpoints and optional colors. writeToParcel writes these fields inline in a fixed
 * order, puts the size before each list and a 0/1 flag before the colors. Creator.createFromParcel
 * reads them back in that same order, so any change to one side must also be made on the other.
 * The init checks run both on construction and on unparceling.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.Progress

class CartPackageInProgressProgressBar(
    val progress: Progress,
    override val deliveryExplainers: List<CartPackageProgressBarDeliveryExplainer>,
    val checkpoints: List<CartPackageProgressBarCheckpoint>,
    val colors: ProgressBarColors?
) : CartPackageProgressBarInfo() {

    /**
     * Both lists must hold at least one item. createFromParcel goes through this constructor, so a
     * parcel whose stored count is 0 throws IllegalArgumentException when it is read.
     */
    init {
        require(deliveryExplainers.isNotEmpty()) { "Delivery explainers must not be empty" }
        require(checkpoints.isNotEmpty()) { "Checkpoints must not be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        progress.writeToParcel(dest, flags)
        dest.writeInt(deliveryExplainers.size)
        deliveryExplainers.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(checkpoints.size)
        checkpoints.forEach { it.writeToParcel(dest, flags) }
        // Writes 1 followed by the colors when they are present, or only 0 when they are null. The
        // reader checks this flag before it reads any colors.
        colors?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<CartPackageInProgressProgressBar> {
        override fun createFromParcel(parcel: Parcel): CartPackageInProgressProgressBar = with(parcel) {
            CartPackageInProgressProgressBar(
                Progress.CREATOR.createFromParcel(this),
                List(readInt()) { CartPackageProgressBarDeliveryExplainer.CREATOR.createFromParcel(this) },
                List(readInt()) { CartPackageProgressBarCheckpoint.CREATOR.createFromParcel(this) },
                if (readInt() == 0) null else ProgressBarColors.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<CartPackageInProgressProgressBar?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPackageInProgressProgressBar> = Creator()
    }
}
