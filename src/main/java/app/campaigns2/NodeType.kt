/*
 * Classifies an event node as PRIMARY or SECONDARY.
 */
package app.campaigns2

internal enum class NodeType {
    PRIMARY,
    SECONDARY
}
