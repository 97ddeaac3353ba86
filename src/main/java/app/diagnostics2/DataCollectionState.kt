package app.diagnostics2

/**
 * Whether a data collection SDK (performance, crash reports) collects data.
 */
enum class DataCollectionState {
    COLLECTION_SDK_NOT_INSTALLED
}
