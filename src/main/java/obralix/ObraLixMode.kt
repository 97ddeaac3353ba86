/*
 * Two-value switch between modes without and with specifications, declared in that order.
 */
package obralix

enum class ObraLixMode {
    WITHOUT_SPECIFICATIONS,
    WITH_SPECIFICATIONS
}
