/*
 * Drops trailing whitespace; empty or all-whitespace input gives an empty sequence.
 */
package text

fun CharSequence.trimTrailingWhitespace(): CharSequence {
    var i = this.length - 1

    while (i >= 0 && Character.isWhitespace(this[i])) {
        i--
    }

    return subSequence(0, i + 1)
}
