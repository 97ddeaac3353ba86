package app.address

import vallarel.sdk.domain.entities.cart.DeliveryAddress

// Orders addresses by their selected flag, descending
class DeliveryAddressComparator : Comparator<DeliveryAddress> {

    override fun compare(
        first: DeliveryAddress,
        second: DeliveryAddress,
    ): Int {
        // The arguments are swapped so selected addresses sort first, and the stable sort keeps
        // their original order otherwise.
        return compareValues(second.selected, first.selected)
    }
}
