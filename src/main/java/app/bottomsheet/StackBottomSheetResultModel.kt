/*
 * Holds a fragment-result key with its Bundle, which StackBottomSheetFragment passes to
 * setFragmentResult before dismissing.
 */
package app.bottomsheet

import android.os.Bundle

class StackBottomSheetResultModel(internal val key: String, internal val result: Bundle) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StackBottomSheetResultModel) return false

        if (key != other.key) return false
        // Bundle does not override equals, so two models with separate Bundle objects compare
        // unequal even when they hold the same contents.
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = key.hashCode()
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "StackBottomSheetResultModel(key=$key, result=$result)"
    }


}
