package sections.modal

import galdedor.LoadProvidedSections as BottomSheetAction
import vallarel.sdk.domain.SectionsBottomSheet

data class FromProvidedBottomSheet(
    val bottomSheet: SectionsBottomSheet
) : GaldeDorSource() {
    override fun createAction(): Any {
        // Must be a GaldeDorAction, or toAction fails with a cast error.
        return BottomSheetAction(bottomSheet)
    }
}
