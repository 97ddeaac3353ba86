/*
 * Base for keyed input fields that hold a user-entered value. Each one checks that value through
 * an optional validator and duplicates itself through newInstance.
 */
package vallarel.sdk.domain.entities.assortment

import vallarel.sdk.domain.entities.RootObject

abstract class Assortment : RootObject {

    abstract val key: String

    protected abstract val validator: AssortmentValidator?

    var value: String = ""

    /**
     * With no validator, the result is always ValidResult.
     */
    fun validate(): AssortmentValidationResult = validator?.validate(this)
            ?: AssortmentValidationResult.ValidResult

    /**
     * copy(false) leaves the new instance's value at its initializer, while copy(true) carries the
     * current value over.
     */
    fun copy(withValue: Boolean) = newInstance().also { instance ->
        if (withValue) instance.value = value
    }

    protected abstract fun newInstance(): Assortment
}
