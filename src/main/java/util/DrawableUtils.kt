package util

import android.content.res.Configuration

/** Helpers for drawables loaded from resources. */
object DrawableUtils {
    /** A key that changes with the configuration the resources are read under. */
    fun configurationKey(configuration: Configuration): Int = configuration.hashCode()
}
