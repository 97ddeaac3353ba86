package viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * Stores the callback under the key from HiltViewModelFactory and returns the same instance, so calls can be
 * chained.
 */
fun <VMF> MutableCreationExtras.addCreationCallback(
    callback: (VMF) -> ViewModel
): CreationExtras {
    val key = HiltViewModelFactory.CREATION_CALLBACK_KEY

    // The stored lambda casts its argument unchecked to VMF; a wrong factory type fails only when
    // invoked.
    this[key] = { callback(it as VMF) }

    return this
}

fun <VMF> CreationExtras.withCreationCallback(
    callback: (VMF) -> ViewModel
): CreationExtras {
    // Copies the extras first, so the receiver itself is left unchanged.
    return MutableCreationExtras(this).addCreationCallback(callback)
}
