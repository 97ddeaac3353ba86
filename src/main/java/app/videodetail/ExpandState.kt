package app.videodetail

/**
 * The two expand toggles of the video's text: each flag flips after its toggle shows the state it
 * held before.
 */
class ExpandState(var isExpanded: Boolean = false, var isCollapsed: Boolean = false)
