package app.net

// Sentinel for a value that has not been computed yet.
internal object UninitializedMarker
