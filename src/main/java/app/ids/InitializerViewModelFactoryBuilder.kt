/*
 * Collects ViewModel initializers keyed by class and turns their values into a factory through a
 * helper; each class may hold only one initializer.
 */
package app.ids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass
import x6.j_2

class InitializerViewModelFactoryBuilder {
    private val initializers: MutableMap<KClass<*>, ViewModelInitializer<*>> = mutableMapOf()

    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (extras: CreationExtras) -> T,
    ) {
        // A second add for the same class throws instead of replacing the first initializer.
        if (clazz in initializers) {
            throw IllegalArgumentException(
                "A `initializer` with the same `clazz` has already been added: ${x6.a_2.a(clazz)}.",
            )
        } else {
            initializers[clazz] = ViewModelInitializer(clazz, initializer)
        }
    }

    fun build(): ViewModelProvider.Factory = j_2.a.a(initializers.values)
}
