/*
 * Action2 whose only payload is a url string.
 */
package consent.state

class OpenUrl(val url: String) : Action2()
