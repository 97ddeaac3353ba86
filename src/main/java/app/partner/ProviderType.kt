/*
 * Partner providers, each mapped to its lowercase string identifier.
 */
package app.partner

enum class ProviderType(val value: String) {
    SEGMENT("segment"),
    M_PARTICLE("mparticle")
}
