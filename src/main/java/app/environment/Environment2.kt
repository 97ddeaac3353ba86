/*
 * Enumerates three environment values, LIVE, TEST and DEFAULT, with no other data.
 */
package app.environment

internal enum class Environment2() {
    LIVE,
    TEST,
    DEFAULT,
}
