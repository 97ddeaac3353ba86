/*
 * Lists the edges a border may cover; Start and End follow the layout direction.
 */
package ui.borders

enum class Side { Top, Bottom, Start, End }
