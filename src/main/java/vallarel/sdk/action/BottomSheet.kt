/*
 * Content action wrapping a sections bottom sheet; it extends Action, not Command.
 */
package vallarel.sdk.action

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.SectionsBottomSheet

@Parcelize
public data class BottomSheet(
    val sectionsBottomSheet: SectionsBottomSheet,
) : Action()
