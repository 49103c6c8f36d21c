/*
 * A queue contract: enqueue adds, dequeue removes, and getFront reads the front element.
 */
package app.widget

interface Queue<E> {
    fun enqueue(e: E)
    fun dequeue(): E
    fun getFront(): E
    fun isEmpty(): Boolean
    fun getSize(): Int
    fun clear()
}
