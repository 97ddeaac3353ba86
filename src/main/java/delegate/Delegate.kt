package delegate

import androidx.compose.runtime.Composable
import kotlin.reflect.KClass
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * Renders a section model ([ContentSection]) of type [T] with parameters of type [P].
 */
@Suppress("DEPRECATION")
abstract class Delegate<T : ContentSection, P : Any>(
    val modelClass: KClass<T>,
    val paramsClass: KClass<P>
) {
    /**
     * Called by DelegatesRenderer with the parameter object whose runtime class equals
     * paramsClass.
     */
    @Composable
    abstract fun render(data: T, params: P)
}
