package vallarel.sdk.domain.entities.categorynavigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * The private constructor means instances can only be created from inside this class.
 */
@Parcelize
data class CategoryNavigationTree private constructor(
    val title: NonBlankString,
    val rootNode: CategoryTreeNode.Root
) : Parcelable
