/*
 * Maps a REST size guide to domain form from the bottom up: a measurement needs a size and a
 * value, an area needs a label and one measurement, and a system needs one area. Entries failing
 * their check become null and are dropped by the parent's mapNotNull, so one empty level can make
 * the whole guide null. Kept text is trimmed.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Map to a [SizeGuideMeasurementSystem], use [mapNotNull] to
 * handle null values in the result.
 */
internal fun SizeGuideMeasurementSystem.toSizeGuideMeasurementSystem():
    vallarel.sdk.domain.entities.sizeguide.SizeGuideMeasurementSystem? {
    // A null list gives null, and so does a list whose entries all fail to map; a null title
    // becomes empty text.
    if (measurementAreas == null) return null

    val areas = measurementAreas.orEmpty()
        .mapNotNull { it?.toSizeGuideMeasurementArea() }

    if (areas.isEmpty()) return null

    return vallarel.sdk.domain.entities.sizeguide.SizeGuideMeasurementSystem(
        title = title.orEmpty().trim(),
        measurementAreas = areas
    )
}

/**
 * Map to a [SizeGuideMeasurementArea], use [mapNotNull] to
 * handle null values in the result.
 */
internal fun SizeGuideMeasurementArea.toSizeGuideMeasurementArea():
    vallarel.sdk.domain.entities.sizeguide.SizeGuideMeasurementArea? {
    // Blank labels are rejected rather than trimmed to empty, so an area labelled with spaces
    // alone is dropped.
    if (label.isNullOrBlank()) return null
    if (measurements == null) return null

    val sizeGuideMeasurements = measurements.orEmpty()
        .mapNotNull { it?.toSizeGuideMeasurement() }

    if (sizeGuideMeasurements.isEmpty()) return null

    return vallarel.sdk.domain.entities.sizeguide.SizeGuideMeasurementArea(
        label = label!!.trim(),
        measurements = sizeGuideMeasurements
    )
}

/**
 * Map to a [SizeGuideMeasurement].
 */
internal fun SizeGuideMeasurement.toSizeGuideMeasurement():
    vallarel.sdk.domain.entities.sizeguide.SizeGuideMeasurement? {
    if (size.isNullOrBlank()) return null
    if (measurement.isNullOrBlank()) return null

    return vallarel.sdk.domain.entities.sizeguide.SizeGuideMeasurement(
        size = size!!.trim(),
        measurement = measurement!!.trim()
    )
}

/**
 * Map to a [SizeGuide].
 */
internal fun SizeGuide.toSizeGuide(): vallarel.sdk.domain.entities.sizeguide.SizeGuide? {
    if (measurementSystems == null) return null

    // These mapped systems only test that at least one exists; the guide's own field maps the
    // systems again below.
    val sizeGuideSections = measurementSystems.orEmpty().mapNotNull { it?.toSizeGuideMeasurementSystem() }
    val sizeGuideImage =
        if (!measureImage.isNullOrBlank()) UrlImage(url = measureImage!!) else null

    // The guide also needs a non-blank manufacturer name, measurement type and footer label, or it
    // is null; only the measure image is optional.
    return when {
        sizeGuideSections.any() && !manufacturerName.isNullOrBlank() &&
            !measurementType.isNullOrBlank() && !footerLabel.isNullOrBlank() ->
            vallarel.sdk.domain.entities.sizeguide.SizeGuide(
                baseObjectId = id,
                manufacturerName = manufacturerName!!.trim(),
                measurementSystems = measurementSystems?.mapNotNull { it?.toSizeGuideMeasurementSystem() }
                    ?: return null,
                measurementType = measurementType!!.trim(),
                measureImage = sizeGuideImage,
                footerLabel = footerLabel!!.trim()
            )

        else -> null
    }
}
