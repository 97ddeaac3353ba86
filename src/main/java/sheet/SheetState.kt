/*
 * The two sheet directions that the controller reports to observers.
 */
package sheet

enum class SheetState {
    OPENING_OPENED, CLOSING_CLOSED
}
