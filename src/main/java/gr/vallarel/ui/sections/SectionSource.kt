/*
 * Defines a closed set of two parcelable singleton section sources, each returning a fixed
 * SectionType, so a source can travel in a Bundle and still report which section it stands for.
 */
package gr.vallarel.ui.sections

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import section.SectionType

internal sealed interface SectionSource : Parcelable {

    val sectionType: SectionType

    @Parcelize
    data object Listing : SectionSource {

        override val sectionType: SectionType
            get() = SectionType.LISTING
    }

    @Parcelize
    data object Groceries : SectionSource {

        override val sectionType: SectionType
            get() = SectionType.GROCERIES
    }
}
