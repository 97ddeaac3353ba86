package internal;

/**
 * Receives tokens; its one implementation, TokenSinkImpl, adds no members, so none are declared.
 */
interface TokenSink {
}
