/*
 * A contract with one method that returns a content height as an Int.
 */
package app.widget

interface ContentHeightProvider {
    fun getRvContentHeight(): Int
}
