/*
 * Collects SkuActionRequest items from a list, looking one level into nested lists.
 */
package gr.vallarel.ui.listing

fun List<*>.filterSkuActions() = this.flatMap {
    when (it) {
        is SkuActionRequest -> listOf(it)
        is List<*> -> it
        else -> emptyList()
    }
}.filterIsInstance<SkuActionRequest>()
