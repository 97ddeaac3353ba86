package jaldato

/**
 * How RelativeTimeMatcher reads its value: a number of days before or after now, or an absolute
 * ISO-8601 instant.
 */
enum class RelativeTimeType {
    PAST,
    FUTURE,
    ABSOLUTE,
}
