/*
 * Package-private TokenSink implementation that adds no members of its own.
 */
package internal;

final class TokenSinkImpl implements TokenSink {
}
