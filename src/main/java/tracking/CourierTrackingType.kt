package tracking

/**
 * The courier whose tracking a route opens: the app's own courier (SLM) or another one.
 */
enum class CourierTrackingType(val value: String) {
    SLM("slm"),
    OTHER_COURIER("other_courier"),
}
