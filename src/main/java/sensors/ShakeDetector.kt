/*
 * Reports shakes from sensor events to an optional ShakeListener. Each callback returns early when
 * CrashShield.isReported(this) is true, and otherwise passes any throwable to CrashShield.report
 * instead of letting it escape.
 */
package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import crash.shield.CrashShield
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    private var listener: ShakeListener? = null

    companion object {
        private const val SHAKE_THRESHOLD = 2.3
    }

    fun setListener(listener: ShakeListener?) {
        if (CrashShield.isReported(this)) {
            return
        }
        try {
            this.listener = listener
        } catch (throwable: Throwable) {
            CrashShield.report(throwable, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isReported(this)) {
            return
        }
        try {
            // no-op
        } catch (throwable: Throwable) {
            CrashShield.report(throwable, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isReported(this)) {
            return
        }
        try {
            // Events are ignored while no listener is set; the destructuring needs at least three
            // values, and fewer make it throw into the catch.
            listener?.let { listener ->
                val (x, y, z) = event.values
                // Movement
                val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()

                // g-force
                val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

                // Dividing by gravity makes a device at rest read about 1.0, so the threshold
                // means a total acceleration above 2.3 × 9.81 ≈ 22.6 m/s², and onShake fires on
                // every such event.
                if (gForce > SHAKE_THRESHOLD) {
                    listener.onShake()
                }
            }
        } catch (throwable: Throwable) {
            CrashShield.report(throwable, this)
        }
    }

    interface ShakeListener {
        fun onShake()
    }
}
