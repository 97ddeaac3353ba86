/*
 * Holds a step indicator from JSON and turns it into a StepIndicator entity. Progress, both
 * colours and the labels are all required.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.ListMapper
import vallarel.sdk.domain.entities.common.Progress
import vallarel.sdk.domain.entities.section.StepIndicator

/**
 * The class does not extend RootObject, which is why its mapper has no parent mapper.
 */
@JsonObject
class RestStepIndicator() {
    @JsonField(name = [ "progress" ]) var progress: Int? = null
    @JsonField(name = [ "track_color" ]) var trackColor: RestColor? = null
    @JsonField(name = [ "labels" ]) var labels: List<RestText>? = null
    @JsonField(name = [ "indicator_color" ]) var indicatorColor: RestColor? = null

    /**
     * If Progress.create returns null, or a colour is missing or does not convert, the result is
     * null.
     */
    fun toEntity(): StepIndicator? {
        return Progress.create(progress)?.let { progressEntity ->
            indicatorColor?.toThemedHexColor()?.let { indicatorColorEntity ->
                trackColor?.toThemedHexColor()?.let { trackColorEntity ->
                    labels?.let { labels ->
                        ListMapper.map(labels, RestText::toProgressiveText)?.let { labelEntities ->
                            StepIndicator(
                                progress = progressEntity,
                                indicatorColor = indicatorColorEntity,
                                trackColor = trackColorEntity,
                                labels = labelEntities,
                            )
                        }
                    }
                }
            }
        }
    }
}
