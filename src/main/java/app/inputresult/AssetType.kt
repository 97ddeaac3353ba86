/*
 * Lists the two asset kinds a FilePickerConfig can target.
 */
package app.inputresult

enum class AssetType {
    IMAGE,
    FILE
}
