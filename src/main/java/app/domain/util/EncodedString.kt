package app.domain.util

@JvmInline
value class EncodedString(val value: String) {
    companion object {
        /**
         * Returns an [EncodedString] for the given string, or null if it is null or empty.
         */
        fun orNullIfEmpty(encodedString: String?): EncodedString? =
            if (encodedString.isNullOrEmpty()) null else EncodedString(encodedString)
    }
}
