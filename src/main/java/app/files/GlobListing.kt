/*
 * Declares an empty final subclass at the end of the DirectoryListing, PathNodes, PathBase chain,
 * adding no state or members.
 */
package app.files

class GlobListing : DirectoryListing()
