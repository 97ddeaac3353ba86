/*
 * Groups a non-empty list of PlusSubscription entries with a DeclineAllPlusSubscriptions entry and
 * an optional title and terms, and moves them through an Android Parcel. The list is written as a
 * count followed by each element inline. The decline entry follows without a marker, and title and
 * terms each carry a 0/1 presence marker. The init check also runs when createFromParcel rebuilds
 * an instance, so a parcel whose count is 0 throws at that point.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.GarneBex

class PlusSubscriptionsSection(
        private val subscriptions: List<PlusSubscription>,
        private val declineAllPlusSubscriptions: DeclineAllPlusSubscriptions,
        private val title: GarneBex?,
        private val terms: GarneBex?) : Parcelable {

    /**
     * An empty list is rejected with IllegalArgumentException on every construction path.
     */
    init {
        if (subscriptions.isEmpty()) throw IllegalArgumentException("subscriptions must not be empty")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many inline PlusSubscription records to
        // parse before the decline entry.
        dest.writeInt(subscriptions.size)
        for (subscription in subscriptions) {
            subscription.writeToParcel(dest, flags)
        }
        // This is written inline with no presence marker, so it must be non-null.
        declineAllPlusSubscriptions.writeToParcel(dest, flags)
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (terms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            terms.writeToParcel(dest, flags)
        }
    }

    class PlusSubscriptionsSectionCreator : Parcelable.Creator<PlusSubscriptionsSection> {
        override fun createFromParcel(parcel: Parcel): PlusSubscriptionsSection {
            // For example, a count of 2 makes the loop parse two PlusSubscription records in turn.
            // The next bytes are then read as the DeclineAllPlusSubscriptions entry.
            val subscriptionsSize = parcel.readInt()
            val subscriptions = ArrayList<PlusSubscription>(subscriptionsSize)
            for (i in 0 until subscriptionsSize) {
                subscriptions.add(PlusSubscription.CREATOR.createFromParcel(parcel))
            }
            val declineAllPlusSubscriptions = DeclineAllPlusSubscriptions.CREATOR.createFromParcel(parcel)
            var title: GarneBex? = null
            if (parcel.readInt() != 0) {
                title = GarneBex.CREATOR.createFromParcel(parcel)
            }
            var terms: GarneBex? = null
            if (parcel.readInt() != 0) {
                terms = GarneBex.CREATOR.createFromParcel(parcel)
            }
            return PlusSubscriptionsSection(subscriptions, declineAllPlusSubscriptions, title, terms)
        }

        override fun newArray(size: Int): Array<PlusSubscriptionsSection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlusSubscriptionsSection> = PlusSubscriptionsSectionCreator()
    }
}
