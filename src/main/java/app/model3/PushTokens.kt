/*
 * Holds both push token strings, FCM and OEM, as non-null values.
 */
package app.model3

internal class PushTokens(val fcmToken: String, val oemToken: String)
