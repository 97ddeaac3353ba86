/*
 * Builds and parses thread names: buildTag makes a tag, createThreadName appends a number to it,
 * and getInstanceKey reads the instance key back out.
 */
@file:JvmName("ThreadNames")

package moengage.thread

fun getInstanceKey(threadName: String): String? {
    if (!isInstanceThread(threadName)) {
        return null
    }
    // Index 2 holds the key for names built with an instance key, so "MoEngage-Instance-abc-Db-3"
    // gives "abc". When the key itself contains '-', only the part before its first '-' comes
    // back.
    return threadName.split("-")[2]
}

fun createThreadName(tag: String, threadNumber: Int): String {
    return tag + "-" + threadNumber
}

fun buildTag(tag: String?, instanceKey: String?): String {
    return if (instanceKey == null) {
        if (tag != null)
            "MoEngage-$tag"
        else
            "MoEngage"
    } else {
        if (tag != null) {
            "MoEngage-Instance-$instanceKey-$tag"
        } else {
            "MoEngage-Instance-$instanceKey"
        }
    }
}

fun isInstanceThread(threadName: String): Boolean {
    // Matches "Instance" anywhere in the name, not only at the position where buildTag puts it.
    return threadName.contains("Instance")
}

fun isMoEngageThread(threadName: String): Boolean {
    return threadName.startsWith("MoEngage")
}
