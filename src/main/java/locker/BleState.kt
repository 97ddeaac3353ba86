package locker

/**
 * Steps of a locker unlock session over BLE, in the order the wrapper reports them as progress.
 */
enum class BleState {
    STARTED,
    C101_WRITING,
    C120_WRITING,
    GET_C102,
    C127_WRITING,
    C127_SYNC,
    C102_SYNC,
    GET_C103,
    C103_WRITING,
}
