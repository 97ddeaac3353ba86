/*
 * Tracks one candidate encoding: the command chain, current mode, bits spent and pending literal
 * run length. advance grows the run, flush turns it into a copy from position minus run length,
 * and the add methods append coded inserts. modeSwitchCodes entries hold a bit width in the high
 * 16 bits and a value in the low 16.
 */
package compression;

import bits.BackPressedAction;
import java.util.Deque;
import java.util.LinkedList;

final class ParseState {
  static final ParseState EMPTY = new ParseState(Command.START, 0, 0, 0);

  private final Command command;
  private final int mode;
  private final int bits;
  private final int bytes;

  /**
   * Takes bytes before bits, unlike the field order.
   */
  private ParseState(Command command, int mode, int bytes, int bits) {
    this.command = command;
    this.mode = mode;
    this.bits = bits;
    this.bytes = bytes;
  }

  ParseState advance(int position) {
    Command result = command;
    int resultMode = mode;
    int bitCount = bits;
    // Modes 4 and 2 switch back to mode 0 before a byte is counted
    if (resultMode == 4 || resultMode == 2) {
      int p = BuyBoxUiItem.modeSwitchCodes[resultMode][0];
      int b = p >> 16;
      result = result.appendInsert(p & 0xFFFF, b);
      bitCount += b;
      resultMode = 0;
    }

    // The first byte of a run and bytes 32 and 63 cost extra bits
    int nbits = 8;
    if (bytes == 0 || bytes == 31) {
      nbits = 18;
    } else if (bytes == 62) {
      nbits = 9;
    }
    ParseState result2 = new ParseState(result, resultMode, bytes + 1, bitCount + nbits);
    // Close the run once it reaches its longest length
    if (result2.bytes == 2078) {
      return result2.flush(position + 1);
    } else {
      return result2;
    }
  }

  ParseState flush(int position) {
    if (bytes == 0) {
      return this;
    }
    // For example, position 10 with 3 pending bytes copies from offset 7.
    int start = position - bytes;
    Command result = command.appendCopy(start, bytes);
    return new ParseState(result, mode, 0, bits);
  }

  int getBytes() {
    return bytes;
  }

  int getBits() {
    return bits;
  }

  int getMode() {
    return mode;
  }

  boolean isCheaperThan(ParseState other) {
    // Adds the cost of switching into the other state's mode; ties count as cheaper because of <=.
    int ibits = bits + (BuyBoxUiItem.modeSwitchCodes[mode][other.mode] >> 16);
    // Charges 10 more bits when the other state has a run pending and this one has none or a
    // longer one.
    if (other.bytes > 0 && (bytes == 0 || bytes > other.bytes)) {
      ibits += 10;
    }
    return ibits <= other.bits;
  }

  ParseState addCopy(int mode, int length) {
    int result = bits;
    Command result2 = command;
    if (mode != this.mode) {
      int p = BuyBoxUiItem.modeSwitchCodes[this.mode][mode];
      int b = (p >> 16);
      result2 = result2.appendInsert(p & 0xFFFF, b);
      result += b;
    }
    // Lengths take 4 bits in mode 2, 5 otherwise.
    int b = (mode == 2 ? 4 : 5);
    result2 = result2.appendInsert(length, b);
    return new ParseState(result2, mode, 0, result + b);
  }

  ParseState addDistance(int mode, int distance) {
    int b = (this.mode == 2 ? 4 : 5);
    // The mode stays unchanged; only a shift code and a 5-bit distance are emitted.
    Command result = command.appendInsert(BuyBoxUiItem.shiftCodes[this.mode][mode], b).appendInsert(distance, 5);
    return new ParseState(result, this.mode, 0, bits + b + 5);
  }

  BackPressedAction encode(byte[] data) {
    Deque<Command> commands = new LinkedList<Command>();
    Command command = flush(data.length).command;
    // Walking back from the newest command and adding each at the front restores write order,
    // starting from START.
    while (command != null) {
      commands.addFirst(command);
      command = command.getPrevious();
    }
    BackPressedAction out = new BackPressedAction();
    for (Command cmd : commands) {
      cmd.writeTo(out, data);
    }
    return out;
  }

  @Override
  public String toString() {
    return String.format("%s bits=%d bytes=%d", BuyBoxUiItem.modeNames[mode], bits, bytes);
  }
}
