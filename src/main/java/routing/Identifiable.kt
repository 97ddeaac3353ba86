package routing

/**
 * A route key that names one entity by its id (a category, a sku, a product).
 */
interface Identifiable {
    val id: Long
}
