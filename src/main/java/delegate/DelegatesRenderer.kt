/*
 * Renders a section through the delegate registered for its exact runtime class and passes it the
 * parameter instance whose class matches that delegate's paramsClass. Both lookup maps are built
 * once, at construction.
 */
package delegate

import androidx.compose.runtime.Composable
import kotlin.reflect.KClass
import logging.Logger
import vallarel.sdk.domain.entities.section.ContentSection

@Suppress("DEPRECATION")
class DelegatesRenderer(
    delegates: Set<Delegate<out ContentSection, out Any>>,
    parameters: Set<Any>,
) {
    private val renderers: Map<KClass<out ContentSection>, Delegate<ContentSection, Any>> =
        delegates.associate { it.modelClass to it as Delegate<ContentSection, Any> }

    /**
     * Keyed by each instance's runtime class. If two parameters share a class, the later one in
     * set iteration order wins.
     */
    private val parameterProviders: Map<KClass<out Any>, () -> Any> =
        parameters.associate { it::class to { it } }

    @Composable
    fun RenderItem(item: ContentSection) {
        // Only an exact class match is found, so a subclass of a registered model type gets no
        // delegate.
        val renderer = renderers[item::class]

        if (renderer != null) {
            val params = parameterProviders[renderer.paramsClass]?.invoke()
                ?: resolveMissingParameter(renderer)

            renderer.render(item, params)
        } else {
            Logger.log("No delegate found for ${item::class.simpleName}")
        }
    }

    private fun resolveMissingParameter(renderer: Delegate<*, *>): Any {
        // A delegate whose parameter type is Unit needs no registered parameter. Any other missing
        // type throws IllegalStateException.
        if (renderer.paramsClass == Unit::class) {
            return Unit
        }

        error("Missing parameter of type ${renderer.paramsClass.simpleName}")
    }
}
