/*
 * A pluggable check that validate() in Assortment calls with the assortment itself. Subclasses
 * pass it to writeParcelable, so it travels with its assortment.
 */
package vallarel.sdk.domain.entities.assortment

import vallarel.sdk.domain.entities.RootObject

abstract class AssortmentValidator : RootObject {

    abstract fun validate(assortment: Assortment): AssortmentValidationResult
}
