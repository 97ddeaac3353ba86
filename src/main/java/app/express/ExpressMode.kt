/*
 * Enum with a single constant, EXPRESS; no other modes exist.
 */
package app.express

public enum class ExpressMode {

    EXPRESS
}
