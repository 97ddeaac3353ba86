/*
 * Holds a list of IntegrationMeta entries that starts empty for each buffer.
 */
package storage.migration

import app.model3.IntegrationMeta

internal class EventBuffer {

    val events: List<IntegrationMeta> = ArrayList()
}
