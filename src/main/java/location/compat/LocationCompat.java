package location.compat;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.concurrent.TimeUnit;

/**
 * Helper class for {@link android.location.Location}.
 *
 */
public final class LocationCompat {

    /**
     * Gets an estimate of the absolute accuracy of the bearing in degrees, if the bearing is available.
     *
     * <p>This is the estimated accuracy of the bearing (in degrees) of this
     * location when it was generated. The reported bearing should be within
     * the 68th percentile of a normal distribution where:
     *
     * <ul>
     * <li>+/- {@code bearingAccuracyDegrees} encapsulates
     *     68% of the bearing output signal probability distribution.</li>
     *
     * <li>{@code bearingAccuracyDegrees} should be a positive value.</li>
     *
     * <li>{@code bearingAccuracyDegrees} should not change with the {@code getBearing}
     *      and is used to compute the probability distribution of the bearing
     *      given input bearing.</li>
     *
     * <li>{@code bearingAccuracyDegrees} must be updated when there is a change in
     *      bearing output signal.</li>
     *
     * <li>{@code bearingAccuracyDegrees} should account for errors due to compass
     *      precision, compass resolution, and system delays due to
     *      Location to HAL (Hardware Abstraction Layer) the client.</li>
     * </ul>
     *
     * <p>If this bearing is not available, 0.0 is returned.
     *
     * @return bearing accuracy in degrees, or 0.0 if accuracy is not available.
     */
    public static float getBearingAccuracy(Location location) {
        // From API 26 the accuracy has its own getter. Earlier releases carry it, if at all, only
        // as a float extra under the key used below.
        if (Build.VERSION.SDK_INT >= 26) {
            return Api26Helper.getBearingAccuracy(location);
        }
        Bundle extras = location.getExtras();
        // A location with no extras bundle has no accuracy attached, so this reports 0, the same
        // value as absent.
        if (extras == null) return 0f;
        // Bundle.getFloat returns the 0 default when the key is missing or holds a non-float, so a
        // real 0 and absence look alike; use hasBearingAccuracy to tell them apart.
        return extras.getFloat("bearingAccuracy", 0f);
    }

    /**
     * Return the time of this fix, in milliseconds since system boot.
     *
     * <p>This value can be compared across different {@code Location} objects and can
     * therefore be used to compare the age of two locations to determine which is older or newer.
     * Note that if the location was obtained from a prior boot of the device,
     * then comparisons with the current time will be incorrect.
     *
     * <p>Note that the result may increase or decrease over time for multiple invocations of
     * {@code getElapsedRealtimeMillis()} due to readjustments of the system clock. For any
     * individual {@code Location}, these readjustments will appear as a discrete jump that
     * should be insignificant for most use cases.
     *
     * @see SystemClock#elapsedRealtime()
     */
    public static long getElapsedRealtimeMillis(Location location) {
        // Converting to milliseconds truncates, so 1,999,999 ns gives 1 ms.
        return TimeUnit.NANOSECONDS.toMillis(location.getElapsedRealtimeNanos());
    }

    /**
     * Gets the estimated speed accuracy of this location, in meters per second.
     *
     * <p>This is the estimated absolute accuracy of the speed (m/s)
     * of this location when it was generated.
     *
     * <p>The reported speed should be within the first std. deviation (68 percentile)
     * of the estimated speed output signal probability distribution:
     * <ul>
     * <li>+/- {@code speedAccuracyMetersPerSecond} encapsulates
     *     68% of the speed output signal probability distribution.</li>
     *
     * <li>{@code speedAccuracyMetersPerSecond} should be a positive value.</li>
     *
     * <li>{@code speedAccuracyMetersPerSecond} should not change with the {@code getSpeed}
     *      and is used to compute the probability distribution of the speed
     *       given input speed.</li>
     *
     * <li>{@code speedAccuracyMetersPerSecond} should account for errors due to
     *      speed sensor precision, resolution, and system delays due to
     *      Location to HAL (Hardware Abstraction Layer) the client.</li>
     * </ul>
     *
     * <p>Returns 0.0 if speed accuracy is not present.
     *
     * @return speed accuracy in meters per second, or 0.0 if accuracy is not available.
     */
    public static float getSpeedAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= 26) {
            return Api26Helper.getSpeedAccuracy(location);
        }
        // As with bearing accuracy, a missing bundle, a missing key or a non-float value all come
        // back as 0.
        Bundle extras = location.getExtras();
        if (extras == null) return 0f;
        return extras.getFloat("speedAccuracy", 0f);
    }

    /**
     * Gets the estimated altitude accuracy of this location, meters.
     *
     * <p>This is the estimated altitude accuracy of this location, meters, when
     * the location was generated. The reported altitude should be within the
     * 68th-percentile confidence level of the estimated altitude output signal
     * probability distribution. That is:
     *
     * <ul>
     * <li>+/- {@code verticalAccuracyMeters} gives the 68th-percentile
     *     confidence level assuming a normal distribution, where:
     *
     * <li>+/- {@code verticalAccuracyMeters} computes the probability
     *     distribution of the input altitude signal.
     *
     * <li>{@code verticalAccuracyMeters} equal to {@code 0} is invalid because
     *     (a) it has no statistical meaning and (b) this value is used when
     *     the verticalAccuracyMeters characteristic is absent.
     *
     * <li>{@code verticalAccuracyMeters} should be positive.
     *
     * <li>{@code verticalAccuracyMeters} should be constant and not depend
     *     on the altitude, or input altitude signal value.
     *
     * <li>{@code verticalAccuracyMeters} must be updated accordingly with
     *     changes in the output signal.
     *
     * <li>{@code verticalAccuracyMeters} should account for errors due to
     *     altitude sensor precision and resolution.
     *
     * <li>The altimeter sensor resolution (smallest output step size) must be
     *     smaller than this value.
     * </ul>
     *
     * <p>Returns 0.0 if vertical accuracy is not present.
     *
     * @return vertical accuracy in meters, or 0.0 if accuracy is not available.
     */
    public static float getVerticalAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= 26) {
            return Api26Helper.getVerticalAccuracy(location);
        }
        // As with bearing accuracy, a missing bundle, a missing key or a non-float value all come
        // back as 0.
        Bundle extras = location.getExtras();
        if (extras == null) return 0f;
        return extras.getFloat("verticalAccuracy", 0f);
    }

    /** Returns {@link Location#hasBearingAccuracy()}. */
    public static boolean hasBearingAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= 26) {
            return Api26Helper.hasBearingAccuracy(location);
        }
        // Before API 26, presence means only that the extras hold the key; the stored value and
        // its type are not checked.
        return hasExtra(location, "bearingAccuracy");
    }

    /** Returns {@link Location#hasSpeedAccuracy()}. */
    public static boolean hasSpeedAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= 26) {
            return Api26Helper.hasSpeedAccuracy(location);
        }
        return hasExtra(location, "speedAccuracy");
    }

    /** Returns {@link Location#hasVerticalAccuracy()}. */
    public static boolean hasVerticalAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= 26) {
            return Api26Helper.hasVerticalAccuracy(location);
        }
        return hasExtra(location, "verticalAccuracy");
    }

    /** Returns {@link Location#isMock()} if available, falling back to {@link
     * Location#isFromMockProvider()} */
    public static boolean isMock(@NonNull Location location) {
        // isMock exists only from API 31; older releases report the same fact through
        // isFromMockProvider.
        if (Build.VERSION.SDK_INT >= 31) {
            return MockHelper.isMock(location);
        } else {
            return location.isFromMockProvider();
        }
    }

    /**
     * Handles a null extras bundle by reporting the key as absent.
     */
    private static boolean hasExtra(Location location, String key) {
        Bundle extras = location.getExtras();
        return extras != null && extras.containsKey(key);
    }

    /**
     * Keeps the API 31 call in its own class. Callers must check SDK_INT >= 31 first, as isMock
     * does.
     */
    @RequiresApi(31)
    static class MockHelper {
        static boolean isMock(@NonNull Location location) {
            return location.isMock();
        }
    }

    /**
     * Every method here needs API 26. Each public caller in LocationCompat gates on SDK_INT >= 26
     * before reaching it.
     */
    @RequiresApi(26)
    private static class Api26Helper {
        static float getBearingAccuracy(Location location) {
            return location.getBearingAccuracyDegrees();
        }

        static float getSpeedAccuracy(Location location) {
            return location.getSpeedAccuracyMetersPerSecond();
        }

        static float getVerticalAccuracy(Location location) {
            return location.getVerticalAccuracyMeters();
        }

        static boolean hasBearingAccuracy(Location location) {
            return location.hasBearingAccuracy();
        }

        static boolean hasSpeedAccuracy(Location location) {
            return location.hasSpeedAccuracy();
        }

        static boolean hasVerticalAccuracy(Location location) {
            return location.hasVerticalAccuracy();
        }
    }
}
