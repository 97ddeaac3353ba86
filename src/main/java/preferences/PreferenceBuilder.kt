package preferences

import app.storage4.MapStorage

// Creates a map-backed Preferences and applies the builder to it
fun build(builder: Preferences.() -> Unit): Preferences {
    // Each call returns a new, separate storage with the builder already applied.
    return MapStorage().apply(builder)
}

fun create(): Preferences {
    return MapStorage()
}
