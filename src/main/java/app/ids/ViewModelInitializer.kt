/*
 * Pairs a ViewModel class with the lambda that builds it from creation extras.
 */
package app.ids

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

class ViewModelInitializer<T : ViewModel>(
    val clazz: KClass<T>,
    val initializer: (creationExtras: CreationExtras) -> T,
)
