/*
 * Wraps an Int as a typed mode; the alias entries reuse the values of First and Second, so each
 * compares equal to its original.
 */
package app.nestedscroll

@JvmInline
value class SessionMode(private val value: Int) {
    companion object Mode {
        val First: SessionMode = SessionMode(1)
        val Second: SessionMode = SessionMode(2)
        val FirstAlias: SessionMode = First
        val SecondAlias: SessionMode = Second
        internal val ThirdInternal: SessionMode = SessionMode(3)
        val FirstAlternate: SessionMode = FirstAlias
    }
}
