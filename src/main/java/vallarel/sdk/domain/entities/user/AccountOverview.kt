/*
 * Bundles an account header with an ordered list of content sections and moves them through an
 * Android Parcel.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * The account overview: a header followed by its content sections.
 */
class AccountOverview(
    val header: AccountHeader,
    val sections: List<ContentSection>
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The header is written with writeParcelable so its concrete subclass is recorded; reading
     * resolves that class and restores either the logged-in or the logged-out header. Sections
     * follow as a count and then one entry each.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(header, flags)
        dest.writeInt(sections.size)
        sections.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountOverview> = AccountOverviewCreator()
    }

    class AccountOverviewCreator : Parcelable.Creator<AccountOverview> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AccountOverview {
            return AccountOverview(
                header = parcel.readParcelable<AccountHeader>(AccountOverview::class.java.classLoader)!!,
                sections = MutableList(parcel.readInt()) {
                    parcel.readParcelable<ContentSection>(AccountOverview::class.java.classLoader)
                } as List<ContentSection>
            )
        }

        override fun newArray(size: Int): Array<AccountOverview?> {
            return arrayOfNulls(size)
        }

    }
}
