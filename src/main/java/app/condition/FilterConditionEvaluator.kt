/*
 * Decides whether one attribute filter holds for a JSON object of attributes. It reads the value
 * stored under the filter's name, runs the evaluator chosen by the filter's data type, and then
 * applies the filter's negate flag.
 */
package app.condition

import app.conditions.LogManager
import jaldato.AttributeDataType
import jaldato.AttributeFilter
import jaldato.AttributeOperator
import evaluators.AttributeEvaluator
import evaluators.BoolEvaluator
import evaluators.DateEvaluator
import evaluators.DoubleArrayEvaluator
import evaluators.DoubleEvaluator
import evaluators.StringArrayEvaluator
import evaluators.StringEvaluator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class FilterConditionEvaluator(private val campaignAttributeFilter: AttributeFilter) {
    private val tag = "ConditionEvaluator_FilterConditionEvaluator"

    /**
     * Creates a new evaluator on each call, chosen by the data type.
     */
    private fun createEvaluator(dataType: AttributeDataType): AttributeEvaluator {
        return when (dataType) {
            AttributeDataType.STRING -> StringEvaluator()
            AttributeDataType.BOOL -> BoolEvaluator()
            AttributeDataType.DOUBLE -> DoubleEvaluator()
            AttributeDataType.ARRAY_STRING -> StringArrayEvaluator()
            AttributeDataType.ARRAY_DOUBLE -> DoubleArrayEvaluator()
            AttributeDataType.DATE -> DateEvaluator()
        }
    }

    fun evaluate(attributes: JsonObject?): Boolean {
        LogManager.log {
            "$tag evaluate(): $attributes"
        }
        // With no attributes at all, the result is the negate flag itself.
        if (attributes == null) {
            LogManager.log {
                "$tag evaluate(): tracked attribute filter null with negate ${campaignAttributeFilter.negate}"
            }
            return campaignAttributeFilter.negate
        }
        val attributeValue: JsonElement? = attributes[campaignAttributeFilter.name]

        // A missing key skips negation: only a negated EXISTS filter passes, and every other
        // missing-value case returns false.
        if (attributeValue == null) {
            LogManager.log {
                "$tag evaluate(): no value exist for ${campaignAttributeFilter.name}"
            }
            if (campaignAttributeFilter.operator == AttributeOperator.EXISTS && campaignAttributeFilter.negate) return true
            return false
        }

        var isFilterSatisfied = false
        // Without a data type no evaluator runs and the raw result stays false, so a negated
        // filter passes.
        campaignAttributeFilter.dataType?.let {
            isFilterSatisfied = createEvaluator(it).evaluate(campaignAttributeFilter, attributeValue)
        }
        LogManager.log {
            "$tag evaluate(): isFilterSatisfied = $isFilterSatisfied, negate = ${campaignAttributeFilter.negate}"
        }
        // For example, an evaluator result of true with negate set returns false.
        return if (campaignAttributeFilter.negate.not()) isFilterSatisfied else isFilterSatisfied.not()
    }
}
