package vallarel.sdk.domain.entities.categorynavigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * A category tree under its title; built by the REST mapper.
 */
@Parcelize
data class CategoryNavigationTree internal constructor(
    val title: NonBlankString,
    val rootNode: CategoryTreeNode.Root
) : Parcelable
