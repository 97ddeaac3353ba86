/*
 * Names two delivery schedule kinds, DEFAULT and FUTURE.
 */
package app.cart.checkout

enum class DeliveryScheduleType {
    DEFAULT, FUTURE
}
