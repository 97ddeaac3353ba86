/*
 * Converts batch sync metadata to and from kotlinx.serialization formats through a hand-written
 * serializer that maps each property to a fixed wire name, several of them abbreviated. The
 * descriptor assigns every element an index from 0 to 13, and serialize and deserialize both
 * address elements by those same indices, so reordering or inserting an element means changing all
 * three places together. On encode, an element is written only when it differs from its
 * constructor default or the format asks for defaults. On decode, missing elements fall back to
 * those same defaults, so a default value survives a round trip even when it was never written.
 */
package batch

import app.batch.ReportSyncTriggerPoint as TriggerPoint
import app.device.payload.DeviceTrackingPreference
import app.model3.IntegrationMeta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonObject

/**
 * The with argument makes every serializer lookup for this class use the nested Serializer object,
 * so the Kotlin property names never reach the wire and only the names declared in the descriptor
 * do.
 */
@Serializable(with = ReportSyncMeta.Serializer::class)
internal data class ReportSyncMeta(
    var bid: String? = null,
    var requestTime: String? = null,
    val batchNumber: Long = -1,
    val source: List<SourceInfo> = emptyList(),
    val session: BatchSession? = null,
    val devicePreferences: DeviceTrackingPreference? = null,
    val integratedModules: Map<String, String>? = null,
    val integrations: List<IntegrationMeta>? = null,
    val featureUsage: Map<String, String>? = null,
    var applicationState: String? = null,
    var triggerPoint: TriggerPoint? = null,
    var retryCount: Int? = null,
    var retryReason: String? = null,
    var lastFailedBatch: JsonObject? = null
) {
    /**
     * The descriptor, serialize and deserialize share one element numbering, 0 for bid through 13
     * for l_b, and any mismatch between them would read or write a value under the wrong key.
     */
    internal object Serializer : KSerializer<ReportSyncMeta> {
        /**
         * The serial name is a fixed string that does not depend on the package. Every element is
         * optional, so a decoder may leave any key out of the input and the matching local in
         * deserialize keeps its default.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            serialName = "com.moengage.core.internal.model.data.ReportSyncMeta",
        ) {
            element<String?>("bid", isOptional = true)
            element<String?>("request_time", isOptional = true)
            // Declared as a non-nullable Long rather than a nullable one, because the absent value
            // for the batch number is -1 and not null.
            element<Long>("b_num", isOptional = true)
            // The source list is non-nullable, unlike the other collections here, because its
            // default is an empty list.
            element("source", ListSerializer(SourceInfo.serializer()).descriptor, isOptional = true)
            element("session", BatchSession.serializer().nullable.descriptor, isOptional = true)
            element("dev_pref", DeviceTrackingPreference.serializer().nullable.descriptor, isOptional = true)
            // This wire name is identical to the Kotlin property name, unlike the short keys used
            // for most other elements.
            element(
                "integratedModules",
                MapSerializer(String.serializer(), String.serializer()).nullable.descriptor,
                isOptional = true
            )
            element("integrations", ListSerializer(IntegrationMeta.serializer()).nullable.descriptor, isOptional = true)
            // The wire key is featuresUsage, with an s, while the property is featureUsage, so
            // searching for one name will not find the other.
            element(
                "featuresUsage",
                MapSerializer(String.serializer(), String.serializer()).nullable.descriptor,
                isOptional = true
            )
            // From here on the wire keys are short forms: appState for applicationState, t_p for
            // triggerPoint, r_c for retryCount, r_r for retryReason and l_b for lastFailedBatch.
            element("appState", String.serializer().nullable.descriptor, isOptional = true)
            element("t_p", TriggerPoint.serializer().nullable.descriptor, isOptional = true)
            element("r_c", Int.serializer().nullable.descriptor, isOptional = true)
            element("r_r", String.serializer().nullable.descriptor, isOptional = true)
            // The last failed batch is kept as a raw JsonObject, so its inner structure is passed
            // through without any typed model.
            element("l_b", JsonObject.serializer().nullable.descriptor, isOptional = true)
        }

        /**
         * encodeStructure begins the structure, runs the block and ends the structure. The
         * with(value) block brings the properties into scope so each guard can test them directly.
         */
        override fun serialize(encoder: Encoder, value: ReportSyncMeta) {
            return encoder.encodeStructure(descriptor) {
                with(value) {
                    // shouldEncodeElementDefault is true only when the format is set to write
                    // defaults, for example Json with encodeDefaults. Otherwise a null bid is left
                    // out entirely instead of being written as an explicit null.
                    if (shouldEncodeElementDefault(descriptor, 0) || bid != null) {
                        encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, bid)
                    }
                    if (shouldEncodeElementDefault(descriptor, 1) || requestTime != null) {
                        encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, requestTime)
                    }
                    // The default test here is -1L, not null. A batch number of 0 is written,
                    // while -1 is skipped unless defaults are being encoded.
                    if (shouldEncodeElementDefault(descriptor, 2) || batchNumber != -1L) {
                        encodeLongElement(descriptor, 2, batchNumber)
                    }
                    // An empty list counts as the default and is omitted. On decode the local then
                    // stays emptyList, so an empty source comes back unchanged.
                    if (shouldEncodeElementDefault(descriptor, 3) || source.isNotEmpty()) {
                        // A non-nullable list serializer is used because source can never be null.
                        encodeSerializableElement(descriptor, 3, ListSerializer(SourceInfo.serializer()), source)
                    }
                    if (shouldEncodeElementDefault(descriptor, 4) || session != null) {
                        encodeNullableSerializableElement(descriptor, 4, BatchSession.serializer().nullable, session)
                    }
                    if (shouldEncodeElementDefault(descriptor, 5) || devicePreferences != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            5,
                            DeviceTrackingPreference.serializer().nullable,
                            devicePreferences
                        )
                    }
                    // For the nullable map and list elements, only null counts as the default. An
                    // empty map or empty list is still written.
                    if (shouldEncodeElementDefault(descriptor, 6) || integratedModules != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            6,
                            MapSerializer(String.serializer(), String.serializer()).nullable,
                            integratedModules
                        )
                    }
                    if (shouldEncodeElementDefault(descriptor, 7) || integrations != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            7,
                            ListSerializer(IntegrationMeta.serializer()).nullable,
                            integrations
                        )
                    }
                    if (shouldEncodeElementDefault(descriptor, 8) || featureUsage != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            8,
                            MapSerializer(String.serializer(), String.serializer()).nullable,
                            featureUsage
                        )
                    }
                    if (shouldEncodeElementDefault(descriptor, 9) || applicationState != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            9,
                            String.serializer().nullable,
                            applicationState
                        )
                    }
                    // The trigger point goes through its own serializer, so its wire form depends
                    // on that class and not on this file.
                    if (shouldEncodeElementDefault(descriptor, 10) || triggerPoint != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            10,
                            TriggerPoint.serializer().nullable,
                            triggerPoint
                        )
                    }
                    // A retryCount of 0 is not null, so it is always written. Only an absent count
                    // is skipped.
                    if (shouldEncodeElementDefault(descriptor, 11) || retryCount != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            11,
                            Int.serializer().nullable,
                            retryCount
                        )
                    }
                    if (shouldEncodeElementDefault(descriptor, 12) || retryReason != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            12,
                            String.serializer().nullable,
                            retryReason
                        )
                    }
                    // The last failed batch is written only when it is present or defaults are
                    // requested. A null value therefore leaves out the l_b key.
                    if (shouldEncodeElementDefault(descriptor, 13) || lastFailedBatch != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            13,
                            JsonObject.serializer().nullable,
                            lastFailedBatch
                        )
                    }
                }
            }
        }

        /**
         * The locals below start at the same values as the constructor defaults. Whatever the
         * input does not supply stays at that default when the object is built.
         */
        override fun deserialize(decoder: Decoder): ReportSyncMeta {
            return decoder.decodeStructure(descriptor) {
                var bid: String? = null
                var requestTime: String? = null
                // The -1L default mirrors the constructor's batchNumber default, so a missing
                // b_num gives the same object as omitting the argument.
                var batchNumber = -1L
                var source = emptyList<SourceInfo>()
                var session: BatchSession? = null
                var deviceTrackingPreference: DeviceTrackingPreference? = null
                var integratedModules: Map<String, String>? = null
                var integrations: List<IntegrationMeta>? = null
                var featuresUsage: Map<String, String>? = null
                var appState: String? = null
                var triggerPoint: TriggerPoint? = null
                var reportCount: Int? = null
                var reportReason: String? = null
                var lastFailedBatch: JsonObject? = null
                // decodeSequentially returns true only for formats that promise every element in
                // declaration order. Other formats, such as Json, return false and go through the
                // index loop instead.
                if (decodeSequentially()) {
                    // Formats that supply every element in declaration order
                    bid = decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, null)
                    requestTime = decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, null)
                    // In sequential mode the Long is read unconditionally, since such formats
                    // always supply element 2.
                    batchNumber = decodeLongElement(descriptor, 2)
                    source = decodeSerializableElement(descriptor, 3, ListSerializer(SourceInfo.serializer()), null)
                    session = decodeNullableSerializableElement(descriptor, 4, BatchSession.serializer().nullable, null)
                    deviceTrackingPreference = decodeNullableSerializableElement(
                        descriptor,
                        5,
                        DeviceTrackingPreference.serializer().nullable,
                        null
                    )
                    integratedModules = decodeNullableSerializableElement(
                        descriptor,
                        6,
                        MapSerializer(String.serializer(), String.serializer()).nullable,
                        null
                    )
                    integrations = decodeNullableSerializableElement(
                        descriptor,
                        7,
                        ListSerializer(IntegrationMeta.serializer()).nullable,
                        null
                    )
                    featuresUsage = decodeNullableSerializableElement(
                        descriptor,
                        8,
                        MapSerializer(String.serializer(), String.serializer()).nullable,
                        null
                    )
                    appState = decodeNullableSerializableElement(descriptor, 9, String.serializer().nullable, null)
                    triggerPoint = decodeNullableSerializableElement(
                        descriptor,
                        10,
                        TriggerPoint.serializer().nullable,
                        null
                    )
                    reportCount = decodeNullableSerializableElement(descriptor, 11, Int.serializer().nullable, null)
                    reportReason = decodeNullableSerializableElement(descriptor, 12, String.serializer().nullable, null)
                    lastFailedBatch = decodeNullableSerializableElement(
                        descriptor,
                        13,
                        JsonObject.serializer().nullable,
                        null
                    )
                } else {
                    // The loop handles keys in whatever order the input lists them and stops only
                    // when the decoder reports DECODE_DONE. Elements that never appear are never
                    // assigned and keep their defaults.
                    while (true) {
                        // decodeElementIndex turns a wire key into its descriptor index; for
                        // example, the key t_p yields 10. Any index outside 0 to 13 reaches the
                        // else branch and throws SerializationException.
                        when (val index = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> {
                                // The break leaves the while loop, not just the when, and control
                                // then moves on to building the object.
                                break
                            }

                            0 -> {
                                // Unlike the sequential branch, each element passes the current
                                // local as the previous value rather than null.
                                bid =
                                    decodeNullableSerializableElement<String>(
                                        descriptor,
                                        0,
                                        String.serializer().nullable,
                                        bid
                                    )
                            }

                            1 -> {
                                requestTime =
                                    decodeNullableSerializableElement<String>(
                                        descriptor,
                                        1,
                                        String.serializer().nullable,
                                        requestTime
                                    )
                            }

                            2 -> {
                                // The batch number is read as a plain Long, so a key that is
                                // present replaces the -1 default outright.
                                batchNumber = decodeLongElement(descriptor, 2)
                            }

                            3 -> {
                                // The non-nullable list serializer matches the encode side, so
                                // source is never assigned null here.
                                source =
                                    decodeSerializableElement(
                                        descriptor,
                                        3,
                                        ListSerializer(SourceInfo.serializer()),
                                        source
                                    )
                            }

                            4 -> {
                                session =
                                    decodeNullableSerializableElement(
                                        descriptor,
                                        4,
                                        BatchSession.serializer().nullable,
                                        session
                                    )
                            }

                            // Explicit type arguments pin the element type that the nullable
                            // serializer decodes to.
                            5 -> {
                                deviceTrackingPreference =
                                    decodeNullableSerializableElement<DeviceTrackingPreference>(
                                        descriptor,
                                        5,
                                        DeviceTrackingPreference.serializer().nullable,
                                        deviceTrackingPreference
                                    )
                            }

                            6 -> {
                                integratedModules =
                                    decodeNullableSerializableElement<Map<String, String>>(
                                        descriptor,
                                        6,
                                        MapSerializer(String.serializer(), String.serializer()).nullable,
                                        integratedModules
                                    )
                            }

                            7 -> {
                                integrations =
                                    decodeNullableSerializableElement<List<IntegrationMeta>>(
                                        descriptor,
                                        7,
                                        ListSerializer(IntegrationMeta.serializer()).nullable,
                                        integrations
                                    )
                            }

                            8 -> {
                                featuresUsage =
                                    decodeNullableSerializableElement<Map<String, String>>(
                                        descriptor,
                                        8,
                                        MapSerializer(String.serializer(), String.serializer()).nullable,
                                        featuresUsage
                                    )
                            }

                            9 -> {
                                appState =
                                    decodeNullableSerializableElement<String>(
                                        descriptor,
                                        9,
                                        String.serializer().nullable,
                                        appState
                                    )
                            }

                            10 -> {
                                triggerPoint =
                                    decodeNullableSerializableElement<TriggerPoint>(
                                        descriptor,
                                        10,
                                        TriggerPoint.serializer().nullable,
                                        triggerPoint
                                    )
                            }

                            // This local is named reportCount but is passed on as retryCount, and
                            // reportReason below likewise becomes retryReason.
                            11 -> {
                                reportCount =
                                    decodeNullableSerializableElement<Int>(
                                        descriptor,
                                        11,
                                        Int.serializer().nullable,
                                        reportCount
                                    )
                            }

                            12 -> {
                                reportReason =
                                    decodeNullableSerializableElement<String>(
                                        descriptor,
                                        12,
                                        String.serializer().nullable,
                                        reportReason
                                    )
                            }

                            // A missing l_b key leaves lastFailedBatch null, which the encoder in
                            // turn omits unless defaults are requested.
                            13 -> {
                                lastFailedBatch =
                                    decodeNullableSerializableElement<JsonObject>(
                                        descriptor,
                                        13,
                                        JsonObject.serializer().nullable,
                                        lastFailedBatch
                                    )
                            }

                            else -> throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
                // The object is built inside decodeStructure and returned through it, which ends
                // the structure after this block. Locals are renamed on the way:
                // deviceTrackingPreference becomes devicePreferences, featuresUsage becomes
                // featureUsage and appState becomes applicationState.
                ReportSyncMeta(
                    bid = bid,
                    requestTime = requestTime,
                    batchNumber = batchNumber,
                    source = source,
                    session = session,
                    devicePreferences = deviceTrackingPreference,
                    integratedModules = integratedModules,
                    integrations = integrations,
                    featureUsage = featuresUsage,
                    applicationState = appState,
                    triggerPoint = triggerPoint,
                    retryCount = reportCount,
                    retryReason = reportReason,
                    lastFailedBatch = lastFailedBatch
                )
            }
        }
    }
}
