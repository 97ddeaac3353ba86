package app.pool;

import android.annotation.SuppressLint;

public class BitMasks {

    /**
     * Revoke all bits except the lower 4 bits.
     *
     * @param value the input
     * @return the result of the bitwise and operation of the input with 15
     */
    @SuppressLint("WrongConstant")
    public static int maskLowBits(int value) {
        // The result is always 0 to 15. For example, 0x2B gives 11 and -1 gives 15.
        return (value & 0xF);
    }
}
