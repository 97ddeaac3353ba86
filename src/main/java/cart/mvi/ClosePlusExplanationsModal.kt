/*
 * Plus-bundle explanations effect carrying an optional message. Equality, hash and toString are
 * written by hand and depend only on message; a null message hashes to 0.
 */
package cart.mvi

class ClosePlusExplanationsModal(val message: String?) : PlusBundleExplanationsEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClosePlusExplanationsModal) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ClosePlusExplanationsModal(message=$message)"
    }
}
