/*
 * Parses an exact lowercase alignment string; null, unknown or uppercase values give CENTER.
 */
package app.section.mapper

import app.home.sections.Alignment

fun parseAlignment(value: String?): Alignment = when (value) {
    "start" -> Alignment.START
    "end" -> Alignment.END
    "center" -> Alignment.CENTER
    else -> Alignment.CENTER
}
