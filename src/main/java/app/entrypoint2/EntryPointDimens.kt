package app.entrypoint2

import y3.w

object EntryPointDimens {
    /**
     * Built once, when the object is first accessed, and shared by every caller.
     */
    val spacing = w(54)
}
