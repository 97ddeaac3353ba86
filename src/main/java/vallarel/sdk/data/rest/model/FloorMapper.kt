/*
 * Maps REST floors to domain floors, turning a null name or value into an empty string.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.address.Floor

fun List<RestFloor>.toFloors() = map(RestFloor::toFloor)

fun RestFloor.toFloor() = Floor(
    name = this.name ?: "",
    value = this.value ?: "",
)
