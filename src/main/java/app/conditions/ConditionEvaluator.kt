/*
 * Decides whether a tracked event's attributes match a campaign's JSON filter tree. evaluate walks
 * a group's "filters" array and combines the entry results under the group's "filter_operator". A
 * plain entry is decoded to AttributeFilter and checked by FilterConditionEvaluator. An entry with
 * its own operator goes to evaluateFilters, which either recurses into evaluate or runs evaluate
 * over the objects held by a named attribute.
 */
package app.conditions

import jaldato.AttributeFilter
import app.jaldato.FilterOperator
import app.condition.FilterConditionEvaluator
import app.condition.decodeValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class ConditionEvaluator {

    private val tag = "ConditionEvaluator_ConditionEvaluator"

    /**
     * Returns true when "filters" is absent or empty, and false when any parsing step throws. OR
     * stops at the first true entry and AND stops at the first false one; with any other operator
     * the last entry's result decides. Example: under OR, entries false then true return true on
     * the second.
     */
    internal fun evaluate(campaignFilterCondition: JsonObject, trackedEventAttributes: JsonObject): Boolean {
        LogManager.log(message = { "$tag evaluate(): campaignFilterCondition = " + campaignFilterCondition.toString() + ", trackedEventAttributes = " + trackedEventAttributes.toString() })
        return try {
            val evaluatedFilter = campaignFilterCondition["filters"]
            if(evaluatedFilter == null) {
                LogManager.log(message = { "$tag evaluate(): no campaign filter available" })
                return true
            }
            val filterList = evaluatedFilter.jsonArray
            var dataSatisfied = false
            filterList.forEach {
                val subFilter = it.jsonObject
                dataSatisfied = if (subFilter.containsKey("filter_operator")) {
                    evaluateFilters(subFilter, trackedEventAttributes)
                } else {
                    val attributeFilter = decodeValue(AttributeFilter.serializer(), subFilter)
                    FilterConditionEvaluator(attributeFilter).evaluate(trackedEventAttributes)
                }
                val filterOperatorStr = campaignFilterCondition["filter_operator"]?.let { value ->
                    value.jsonPrimitive?.content
                }
                // These returns leave evaluate itself, not just the lambda, because forEach is
                // inline.
                if(filterOperatorStr == FilterOperator.OR.value && dataSatisfied) {
                    LogManager.log(message = { "$tag evaluate(): success for OR condition" })
                    return true
                }
                if(filterOperatorStr == FilterOperator.AND.value && !dataSatisfied) {
                    LogManager.log(message = { "$tag evaluate(): Failure for AND condition" })
                    return false
                }
            }
            LogManager.log(message = { "$tag evaluate(): evaluation success? ${filterList.size == 0 || dataSatisfied}" })
            filterList.size == 0 || dataSatisfied
        } catch (e: Throwable) {
            LogManager.log(logLevel = LogLevel.ERROR, throwable = e, message = { "$tag evaluate(): " })
            false
        }
    }

    /**
     * A group without "data_type" is checked against the same attributes. Otherwise the attribute
     * named by "name" is read: for "object" one JSON object is wrapped in a one-element array, and
     * for any other type the value must already be an array. Duplicates are dropped, and the first
     * element that satisfies the group returns true. A missing attribute gives false.
     */
    private fun evaluateFilters(campaignFilter: JsonObject, trackedEventAttribute: JsonObject): Boolean {
        LogManager.log(message = { "$tag evaluateFilters(): campaignFilter = " + campaignFilter.toString() + ", trackedEventAttribute = " + trackedEventAttribute.toString() })
        return if(!campaignFilter.containsKey("data_type")) {
            evaluate(campaignFilter, trackedEventAttribute)
        } else {
            val dataTypeStr = campaignFilter["data_type"]?.let { value ->
                value.jsonPrimitive?.content
            }
            val key = campaignFilter["name"]?.let { value ->
                value.jsonPrimitive?.content
            }
            var dataArray: JsonArray = JsonArray(listOf())
            if(trackedEventAttribute.containsKey(key)) {
                if(dataTypeStr == "object") {
                    trackedEventAttribute[key]?.let {
                        it.jsonObject
                    }?.let { value ->
                        dataArray = JsonArray(dataArray.plus(value))
                    }
                } else {
                    trackedEventAttribute[key]?.let {
                        dataArray = it.jsonArray
                    }
                }
            }
            val distinctValues = JsonArray(dataArray.distinct())

            var dataEvaluated = false
            distinctValues.forEach { value ->
                val data = value.jsonObject
                if(evaluate(campaignFilter, data)) {
                    LogManager.log(message = { "$tag evaluateFilters(): success" })
                    dataEvaluated = true
                    return dataEvaluated
                }
            }
            LogManager.log(message = { "$tag evaluateFilters(): failed, no matching attribute" })
            dataEvaluated
        }

    }

}
