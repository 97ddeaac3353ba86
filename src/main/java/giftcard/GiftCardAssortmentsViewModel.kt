package giftcard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import vallarel.sdk.domain.entities.assortment.Assortment

/**
 * The gift-card inputs of the SKU page: the assortments as the user last filled them in, and the
 * validation errors (assortment key to message) that an add-to-cart attempt found in them.
 */
class GiftCardAssortmentsViewModel : ViewModel() {

    private var values: List<Assortment> = emptyList()

    /** Errors are events: a row attached later does not see the errors of an earlier attempt. */
    private val validationErrors = MutableSharedFlow<List<Pair<String, String>>>(extraBufferCapacity = 1)

    private var errorsObserver: Job? = null

    fun submit(assortments: List<Assortment>) {
        values = assortments
    }

    fun getValues(): List<Assortment> = values

    fun setErrors(errors: List<Pair<String, String>>) {
        validationErrors.tryEmit(errors)
    }

    /** One observer at a time: a new one (the row attached again) replaces the previous. */
    fun observeValidationErrors(owner: LifecycleOwner, onErrors: (List<Pair<String, String>>) -> Unit) {
        errorsObserver?.cancel()
        errorsObserver = owner.lifecycleScope.launch { validationErrors.collect { onErrors(it) } }
    }
}
