/*
 * Declares an empty open root class that PathNodes extends; it holds no state or members.
 */
package app.files

open class PathBase {

}
