/*
 * Lists the three gender values available to partner code.
 */
package app.partner

enum class Gender {
    MALE, FEMALE, OTHER;
}
