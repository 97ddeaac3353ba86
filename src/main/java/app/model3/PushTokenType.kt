/*
 * Names the two push token kinds, FCM and OEM.
 */
package app.model3

enum class PushTokenType {
    FCM,
    OEM_TOKEN,
}
