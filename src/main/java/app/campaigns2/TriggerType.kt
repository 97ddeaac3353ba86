/*
 * Two trigger sources: a scheduled job or a performed event.
 */
package app.campaigns2

enum class TriggerType {
    SCHEDULED_JOB,
    EVENT_PERFORMED
}
