/*
 * Enumerates two gender values, Male and Female, with no attached data.
 */
package catalog.attributes

enum class Gender {
    Male,
    Female,
}
