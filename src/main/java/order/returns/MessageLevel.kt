package order.returns

/**
 * Decides how a message is presented to the user.
 */
enum class MessageLevel {

    /**
     * Show the message as a warning.
     */
    WARNING,

    /**
     * Show the message as an informative message.
     */
    INFORMATIVE
}
