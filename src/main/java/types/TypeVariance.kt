/*
 * Three variance kinds whose toString returns a label instead of the constant name; for example,
 * IN prints as in.
 */
package types

enum class TypeVariance(private val label: String) {
    IN("in"), OUT("out"), INV("");

    override fun toString(): String = label
}
