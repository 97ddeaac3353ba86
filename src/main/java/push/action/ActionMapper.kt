package push.action

/**
 * Action aliases and the action type each one maps to.
 */
internal val actionAliases: HashMap<String, String> = hashMapOf(
    "m_nav" to "navigate",
    "m_track" to "track",
    "m_share" to "share",
    "m_call" to "call",
    "m_copy" to "copy",
    "m_set" to "track",
    "m_remind_exact" to "snooze",
    "m_remind_inexact" to "remindLater",
    "m_custom" to "custom",
)
