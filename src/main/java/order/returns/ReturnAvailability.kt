/*
 * Names four return-availability outcomes: NO, YES and two qualified YES values.
 */
package order.returns

enum class ReturnAvailability {
    NO,
    YES,
    YES_BUT_OUT_OF_STOCK,
    YES_BUT_USER_REACHED_QUANTITY_LIMIT
}
