package app.graphics

import androidx.compose.ui.graphics.Color

/** A Compose [Color] from its packed ARGB value, e.g. colorOf(0xFF0971C8). */
fun colorOf(argb: Long): Color = Color(argb)
