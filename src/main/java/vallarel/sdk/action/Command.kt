package vallarel.sdk.action

/**
 * Commands are the actions that carry an operation rather than content.
 * Abstract, not sealed: commands are declared in other packages too (router, locker bottom sheet).
 */
public abstract class Command : Action()
