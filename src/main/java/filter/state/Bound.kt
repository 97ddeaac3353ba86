/*
 * Models the two ends of a range as a sealed Bound, so a `when` over it can cover Min and Max with
 * no else branch. Each end carries an id and a string value. Each gets equals, hashCode and
 * toString written out by hand, all based on those two fields.
 */
package filter.state

sealed class Bound {

    class Min(id: Long, value: String) : Bound() {
        val id: Long
        val value: String
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // The type check comes first, so a Max with the same id and value is never equal to a
            // Min.
            if ((other is Min) == false) {
                return false
            }
            val min = other
            if (id != min.id) {
                return false
            }
            return if (value != min.value) {
                false
            } else {
                true
            }
        }

        override fun hashCode(): Int {
            // Combines id, then value, with factor 31: id 1 and a value hash of 5 give 1*31+5 =
            // 36.
            var result: Int = id.hashCode()
            result = result * 31 + value.hashCode()
            return result
        }

        override fun toString(): String = "Min(id=" + id + ", value=" + value + ")"

        init {
            this.id = id
            this.value = value
        }
    }

    class Max(id: Long, value: String) : Bound() {
        val id: Long
        val value: String
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // The same rules hold here as in Min: the type comes first, then id, then value.
            if ((other is Max) == false) {
                return false
            }
            val max = other
            if (id != max.id) {
                return false
            }
            return if (value != max.value) {
                false
            } else {
                true
            }
        }

        override fun hashCode(): Int {
            var result: Int = id.hashCode()
            result = result * 31 + value.hashCode()
            return result
        }

        override fun toString(): String = "Max(id=" + id + ", value=" + value + ")"

        init {
            this.id = id
            this.value = value
        }
    }
}
