/*
 * Declares an empty open class between PathBase and DirectoryListing that adds no state or
 * members.
 */
package app.files

open class PathNodes : PathBase() {

}
