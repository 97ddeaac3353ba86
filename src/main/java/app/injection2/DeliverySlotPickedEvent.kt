/*
 * A singleton event with no payload; as a data object it has readable toString and value equality.
 */
package app.injection2

data object DeliverySlotPickedEvent : ValmeTiaEvent
