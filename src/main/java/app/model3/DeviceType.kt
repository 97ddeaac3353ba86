/*
 * Lists the three device kinds the program tells apart: mobile, tablet and TV.
 */
package app.model3

enum class DeviceType {
    MOBILE,
    TABLET,
    TV,
}
