/*
 * Holds a product-fit indicator section (a title, a mandatory StepIndicator and five optional
 * styling or banner fields) and converts it to and from an Android Parcel. writeToParcel writes
 * id, title and the step indicator, then for each optional field an int presence marker followed
 * by that field's own bytes. ProductFitIndicatorCreator reads the same sequence and treats a
 * marker of 0 as null. Both methods must list the optional fields in the same order (padding,
 * container, border, cornerRadius, banner), because the markers carry no field names.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import app.home.sections.ContentSectionType

import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.sku.SuggestionBanner

/**
 * Represents a product-fit indicator widget as part of a Content Section.
 */
data class ContentSectionProductFitIndicator(
    override val id: String,
    override val title: ProgressiveText,
    val stepIndicator: StepIndicator,
    // --- Styling (nullable = optional) ---
    val padding: PaddingConfig?,
    val container: ThemedContainer?,
    val border: ThemedBorder?,
    val cornerRadius: CornerRadius?,
    val banner: SuggestionBanner?,
) : ContentSection,
    ContentSectionSku,
    ContentSectionWithTitle {
    // Always stable for the entire lifetime of this section.
    override val skuSectionType: ContentSectionType =
        ContentSectionType.PRODUCT_FIT_INDICATOR

    /**
     * Zero means no file descriptors are among the written contents.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        with(parcel) {
            // id and title come first and are read back first; any reordering here must be matched
            // in createFromParcel.
            writeString(id)
            writeParcelable(title, flags)

            // stepIndicator is mandatory, so no null marker.
            stepIndicator.writeToParcel(parcel, flags)

            // --- Nullable fields are written after a 0/1 presence marker ---
            if (padding == null) {
                // A 0 marker alone stands for a missing padding, with nothing written after it for
                // this field.
                writeInt(0)
            } else {
                // Example: padding present and container null gives 1, the padding bytes, then 0
                // for container.
                writeInt(1)
                padding.writeToParcel(parcel, flags)
            }

            // Same marker scheme for the container, placed after padding so the reader sees its
            // marker next.
            if (container == null) {
                writeInt(0)
            } else {
                writeInt(1)
                container.writeToParcel(parcel, flags)
            }

            // The border marker follows the container's bytes, or the container's lone 0 when it
            // was absent.
            if (border == null) {
                writeInt(0)
            } else {
                writeInt(1)
                border.writeToParcel(parcel, flags)
            }

            // The corner radius marker comes fourth of the five optional fields.
            if (cornerRadius == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cornerRadius.writeToParcel(parcel, flags)
            }

            // The banner is the last optional field; a new optional field needs both a marker here
            // and a matching read at the same position in createFromParcel.
            if (banner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                banner.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = ProductFitIndicatorCreator()
    }

    class ProductFitIndicatorCreator : Parcelable.Creator<ContentSectionProductFitIndicator> {
        override fun createFromParcel(parcel: Parcel): ContentSectionProductFitIndicator =
            with(parcel) {
                // Arguments are evaluated top to bottom, which keeps the reads in write order;
                // title is asserted non-null, so a null title in the parcel throws here.
                ContentSectionProductFitIndicator(
                    id = readString()!!,
                    title =
                        readParcelable(
                            ContentSectionProductFitIndicator::class.java.classLoader,
                        )!!,
                    stepIndicator =
                        StepIndicator.CREATOR.createFromParcel(parcel),
                    padding =
                        if (readInt() == 0) {
                            // A marker of 0 gives null; any other value, not only 1, is taken as
                            // present.
                            null
                        } else {
                            // The padding bytes are read inline by PaddingConfig.CREATOR, matching
                            // the inline write.
                            PaddingConfig.CREATOR.createFromParcel(parcel)
                        },
                    container =
                        if (readInt() == 0) {
                            null
                        } else {
                            ThemedContainer.CREATOR.createFromParcel(parcel)
                        },
                    border =
                        if (readInt() == 0) {
                            null
                        } else {
                            ThemedBorder.CREATOR.createFromParcel(parcel)
                        },
                    cornerRadius =
                        if (readInt() == 0) {
                            null
                        } else {
                            CornerRadius.CREATOR.createFromParcel(parcel)
                        },
                    banner =
                        if (readInt() == 0) {
                            null
                        } else {
                            // Reading the banner last consumes exactly what writeToParcel wrote
                            // for this section.
                            SuggestionBanner.CREATOR.createFromParcel(parcel)
                        },
                )
            }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContentSectionProductFitIndicator>(size)
    }
}
