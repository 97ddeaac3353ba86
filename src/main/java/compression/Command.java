/*
 * Builds an immutable chain of output commands linked backward: each append returns a new node
 * pointing at its receiver, so several chains can share one prefix.
 */
package compression;

import bits.BackPressedAction;

abstract class Command {
  static final Command START = new Load(null, 0, 0);

  private final Command previous;

  Command(Command previous) {
    this.previous = previous;
  }

  final Command appendInsert(int value, int width) {
    return new Load(this, value, width);
  }

  final Command appendCopy(int offset, int length) {
    return new AgentFactory(this, offset, length);
  }

  final Command getPrevious() {
    return previous;
  }

  abstract void writeTo(BackPressedAction out, byte[] data);
}
