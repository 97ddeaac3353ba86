/*
 * Reads and writes the protobuf Settings message for a file-backed store. Its defaultValue is the
 * message's default instance.
 */
package app.settings.store

import androidx.datastore.core.CorruptionException
import androidx.glance.appwidget.protobuf.InvalidProtocolBufferException
import datastore.file.DataSerializer
import java.io.InputStream
import java.io.OutputStream

object SettingsSerializer : DataSerializer<Settings> {

    override val defaultValue: Settings = Settings.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Settings {
        try {
            return Settings.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: Settings, output: OutputStream) = t.writeTo(output)
}
