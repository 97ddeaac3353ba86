/*
 * Value types with fixed integer codes; fromCode looks a code up in a prebuilt map and returns
 * null for an unknown code.
 */
package app.storage.encryption

public enum class DataType(public val code: Int) {
    STRING(0),
    STRING_SET(1),
    INT(2),
    FLOAT(3),
    LONG(4),
    BOOLEAN(5);

    public companion object {
        private val valueMap = entries.associateBy { it.code }

        public fun fromCode(value: Int): DataType? {
            return valueMap[value]
        }
    }
}
