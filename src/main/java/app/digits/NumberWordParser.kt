/*
 * Maps lowercase English number words to Digit constants by exact, case-sensitive match; any other
 * string, or null, yields null.
 */
package app.digits

import app.domain.util.Digit

object NumberWordParser {
  fun parse(str: String?): Digit? {
    return when (str) {
      "one" -> Digit.ONE
      "two" -> Digit.TWO
      "three" -> Digit.THREE
      "four" -> Digit.FOUR
      "five" -> Digit.FIVE
      "six" -> Digit.SIX
      "seven" -> Digit.SEVEN
      "eight" -> Digit.EIGHT
      "zero" -> Digit.ZERO
      else -> null
    }
  }
}
