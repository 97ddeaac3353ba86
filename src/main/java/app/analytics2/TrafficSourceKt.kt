package app.analytics2

import batch.SourceInfo

/**
 * Indicates if this [TrafficSource] is null or empty.
 */
internal fun TrafficSource?.isEmpty() =
    this == null || (source.isNullOrEmpty()
        && medium.isNullOrEmpty()
        && campaignName.isNullOrEmpty()
        && campaignId.isNullOrEmpty()
        && content.isNullOrEmpty()
        && term.isNullOrEmpty()
        && extras.isEmpty())

/**
 * Indicates if this [TrafficSource] is not empty.
 */
internal fun TrafficSource?.isNotEmpty() = !isEmpty()

/**
 * Returns a storage model of the [TrafficSource].
 */
internal fun TrafficSource.toStorageModel() = SourceInfo(
    utmSource = source,
    utmMedium = medium,
    utmCampaign = campaignName,
    utmCampaignId = campaignId,
    utmUrl = sourceUrl,
    utmContent = content,
    term = term,
    otherParams = extras.ifEmpty { null }
)
