package app.filter.predicates

import jaldato.RelativeTimeType
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * Сопоставление таймстемпов с поддержкой относительных дат
 */
class RelativeTimeMatcher(
    private val value: String,
    private val type: RelativeTimeType,
    private val currentTime: Instant = Clock.System.now(),
) {

    /**
     * Проверяет, попадает ли значение после нижней границы.
     *
     * @param lowerRange нижняя граница
     * @return true, если значение позже нижней границы.
     */
    fun isAfter(lowerRange: LocalDateTime): Boolean {
        // Comparison is done on the h() projection of both sides, not on the full LocalDateTime,
        // so values differing only outside that projection compare as equal.
        return resolveRange().date > lowerRange.date
    }

    /**
     * Проверяет, попадает ли значение раньше верхней границы.
     *
     * @param upperRange верхняя граница
     * @return true, если значение раньше верхней границы.
     */
    fun isBefore(upperRange: LocalDateTime): Boolean {
        // Same h() projection as isAfter, so the two share one notion of ordering.
        return resolveRange().date < upperRange.date
    }

    /**
     * Вычисляет дату и время из значения: для PAST и FUTURE — смещением от currentTime
     * на указанное число единиц, для ABSOLUTE — разбором строки.
     *
     * @return вычисленные дата и время
     * @throws IllegalArgumentException, если значение не удалось разобрать.
     */
    fun resolveRange(): LocalDateTime {
        // The value is re-resolved on every call, so each predicate call parses the string again
        // against the same currentTime.
        return when (type) {
            // PAST moves currentTime backwards by value units; value must be an integer string or
            // toInt throws NumberFormatException.
            RelativeTimeType.PAST -> {
                currentTime.minus(
                    value.toInt(),
                    DateTimeUnit.DAY,
                    TimeZone.currentSystemDefault()
                ).toLocalDateTime(TimeZone.currentSystemDefault())
            }

            // FUTURE moves forward by the same units and zone as PAST, so "3" under PAST and
            // FUTURE lands symmetrically around currentTime.
            RelativeTimeType.FUTURE -> {
                currentTime.plus(
                    value.toInt(),
                    DateTimeUnit.DAY,
                    TimeZone.currentSystemDefault()
                ).toLocalDateTime(TimeZone.currentSystemDefault())
            }

            // ABSOLUTE expects an ISO-8601 instant string; value is not treated as a count here.
            RelativeTimeType.ABSOLUTE -> {
                Instant.parse(value).toLocalDateTime(TimeZone.currentSystemDefault())
            }
        }
    }

    /**
     * Проверяет, равно ли значение нижней границе или лежит строго между границами.
     *
     * @param lowerRange нижняя граница
     * @param upperRange верхняя граница
     * @return истина, если значение равно нижней границе или лежит между границами.
     */
    fun isBetween(lowerRange: LocalDateTime, upperRange: LocalDateTime): Boolean {
        // The lower bound is inclusive and the upper bound exclusive: a value equal to upperRange
        // returns false.
        return isEqualTo(lowerRange) || (isAfter(lowerRange) && isBefore(upperRange))
    }

    /**
     * Проверяет, равно ли значение ожидаемому.
     *
     * @param expected ожидаемое значение
     * @return истина, если значения равны
     */
    fun isEqualTo(expected: LocalDateTime): Boolean {
        // Equality is on the h() projection, consistent with isAfter and isBefore.
        return resolveRange().date == expected.date
    }
}
