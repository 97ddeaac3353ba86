// Stand-in for the MoEngage SDK's data center choice, which no registry serves: the regions the
// app's config can name.
package core

enum class DataCenter {
    DATA_CENTER_1, DATA_CENTER_2, DATA_CENTER_3, DATA_CENTER_4, DATA_CENTER_5, DATA_CENTER_6, DATA_CENTER_101
}
