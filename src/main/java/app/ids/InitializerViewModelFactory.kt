/*
 * ViewModel factory that passes the requested class, the extras and every stored initializer to a
 * helper, then casts the helper's result to the requested type.
 */
package app.ids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import x6.j_2

class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(
        modelClass: Class<VM>,
        extras: CreationExtras,
    ): VM = j_2.a.b(modelClass.kotlin, extras, *initializers) as VM
}
