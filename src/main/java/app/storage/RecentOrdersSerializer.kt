/*
 * Persists recent orders for DataStore as a JSON array. On read, each RestRecentOrder item is
 * decoded and mapped to a RecentOrder; on write, each order is mapped back and encoded with the
 * shared Json. Both directions use the same list serializer, so written files read back unchanged.
 */
package app.storage

import androidx.datastore.core.CorruptionException
import app.orders.RecentOrder
import androidx.datastore.core.Serializer as DataSerializer
import gr.vallarel.appwidgets.recentorders.data.model.RestRecentOrder
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream
import mapping.toDataModel
import mapping.toUiModel

object RecentOrdersSerializer : DataSerializer<List<RecentOrder>> {

    /**
     * DataStore serves this empty list until a file has been written.
     */
    override val defaultValue: List<RecentOrder>
        get() = emptyList()

    override suspend fun readFrom(input: InputStream): List<RecentOrder> {
        try {
            val json =  JsonConverterProvider.json
            val restResult = json.decodeFromStream<List<RestRecentOrder>>(
                ListSerializer(RestRecentOrder.serializer()),
                input
            )

            return restResult.map {
                it.toUiModel()
            }
        } catch (serializationException: SerializationException) {
            // Wrapping malformed JSON in CorruptionException lets DataStore treat the stored file
            // as corrupted instead of failing with a generic error.
            throw CorruptionException("Cannot read recent orders", serializationException)
        } catch (other: Exception) {
            // Any other read failure falls back to an empty list
            return defaultValue
        }
    }

    override suspend fun writeTo(t: List<RecentOrder>, output: OutputStream) {
        val entities = t.map {
            it.toDataModel()
        }
        val json = JsonConverterProvider.json
        // This uses the same ListSerializer as readFrom, so the bytes written here decode on the
        // next read.
        return json.encodeToStream(
            ListSerializer(RestRecentOrder.serializer()),
            entities,
            output
        )
    }
}
