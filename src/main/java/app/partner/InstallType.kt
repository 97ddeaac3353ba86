/*
 * Install kind with two values: a fresh INSTALL or an UPDATE.
 */
package app.partner

enum class InstallType {
    INSTALL, UPDATE
}
