/*
 * Pairs a section's content with its state and parcels them by delegation. writeToParcel lets
 * content and then state write themselves into the same parcel, and the creator rebuilds them by
 * calling each part's own creator in the same order. Both parts share one parcel with no length
 * prefix, so each part's reader must consume exactly what its writer wrote.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * The constructor is private, so other code can get an instance only from the creator or from
 * empty(); each field defaults to a freshly built part.
 */
class EcommerceSectionContent private constructor(var content: EcommerceSkuSectionContent = EcommerceSkuSectionContent(),
                                                  var state: EcommerceSkuSectionState = EcommerceSkuSectionState())
    : RootObject {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceSectionContent> = object : Parcelable.Creator<EcommerceSectionContent> {
            override fun createFromParcel(source: Parcel) =
                EcommerceSectionContent(
                    content = EcommerceSkuSectionContent.CREATOR.createFromParcel(source),
                    state = EcommerceSkuSectionState.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int): Array<EcommerceSectionContent?> {
                return arrayOfNulls(size)
            }
        }

        // single shared instance handed out by empty()
        private val EMPTY: EcommerceSectionContent = EcommerceSectionContent()

        /**
         * Returns the empty content object
         *
         * @return [EcommerceSectionContent]
         */
        fun empty(): EcommerceSectionContent = EMPTY
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Content is written before state to match the read order in createFromParcel.
        content.writeToParcel(dest, flags)
        state.writeToParcel(dest, flags)
    }
}
