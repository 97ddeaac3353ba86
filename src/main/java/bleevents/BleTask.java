package bleevents;

/**
 * A pending BLE step of the wrapper; the wrapper only holds references to it.
 */
public class BleTask {
}
