package helpcenter

/**
 * What the help centre is asked to show: a page of [type] for the given ids (an article's id, an
 * order's).
 */
data class HelpCenterRequest(val type: HelpCenterType, val ids: List<Long>)
