package vallarel.sdk.action

/**
 * Commands are the actions that carry an operation rather than content.
 */
public sealed class Command : Action()
