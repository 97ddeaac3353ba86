/*
 * Package-private mutable box for one int, constructible from a TokenSinkImpl.
 */
package internal;

final class Holder {

  int value;

  Holder(TokenSinkImpl tokenSink) {}

  private Holder() {}

}
