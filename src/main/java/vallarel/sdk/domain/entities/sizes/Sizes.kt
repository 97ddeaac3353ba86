package vallarel.sdk.domain.entities.sizes

import catalog.attributes.SizeAvailability
import vallarel.sdk.domain.entities.RootObject

/**
 * The sizes of a product, in one of the shapes named by [availability].
 */
abstract class Sizes(val availability: SizeAvailability) : RootObject {

    /** Every size, flattened in display order. */
    abstract val sizes: List<Size>

    /** The sizes matching [predicate], in the same shape; [NoSizes] when none match. */
    abstract fun filter(predicate: (Size) -> Boolean): Sizes
}
