/*
 * List helpers for dropping nulls, joining elements into a string, and throwing standard
 * exceptions. joinListToString makes a StringBuilder and runs joinListTo, which writes the prefix,
 * the separated elements, an optional truncation marker and the postfix, using appendElement for
 * each element.
 */
package app.text.util

/**
 * Sizes the result list to the input size up front.
 */
fun <T : Any> List<T?>.filterNotNullList(): List<T> = this.filterNotNullTo(ArrayList(this.size))

private fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // A null element with no transform is appended as a null CharSequence.
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

private fun <T, A : Appendable> List<T>.joinListTo(
    buffer: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((T) -> CharSequence)?,
): A {
    buffer.append(prefix)
    var count = 0
    for (index in 0 until size) {
        val element = get(index)
        // count goes up before the check, so a separator goes before every element after the
        // first, and also before the truncation marker.
        if (++count > 1) {
            buffer.append(separator)
        }
        // Example: [a, b, c] with limit 2 gives "a, b, ...". A negative limit means no limit.
        if (limit >= 0 && count > limit) {
            break
        }
        buffer.appendElement(element, transform)
    }
    if (limit >= 0 && count > limit) {
        buffer.append(truncated)
    }
    buffer.append(postfix)
    return buffer
}

fun <T> List<T>.joinListToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null,
): String = joinListTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()

fun throwNoSuchElement(message: String): Nothing = throw NoSuchElementException(message)

fun throwUnsupportedOperation(message: String) {
    throw UnsupportedOperationException(message)
}
