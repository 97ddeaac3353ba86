/*
 * Enumerates four size availability states, ordered NO_SIZES through MULTIPLE_SYSTEMS_OF_SIZES.
 */
package catalog.attributes

enum class SizeAvailability {
    NO_SIZES,

    LIST_OF_SIZES,

    MULTIPLE_UNITS_OF_SIZES,

    MULTIPLE_SYSTEMS_OF_SIZES,
}
