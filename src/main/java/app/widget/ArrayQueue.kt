/*
 * A first-in-first-out queue built on an ArrayList: enqueue appends to the end, and dequeue and
 * getFront use the first element.
 */
package app.widget

class ArrayQueue<E> : Queue<E> {
    private var items = ArrayList<E>(10)
    override fun enqueue(e: E) {
        items.add(e)
    }

    /**
     * On an empty queue this throws NoSuchElementException, and so does getFront, so callers check
     * isEmpty first.
     */
    override fun dequeue(): E = items.removeFirst()

    override fun getFront(): E = items.first()

    override fun isEmpty(): Boolean = items.isEmpty()

    override fun getSize(): Int = items.size

    override fun clear() {
        items.clear()
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append("Queue：")
            append("front [")
            if (items.isNotEmpty()) {
                for (e in items) {
                    append(e).append(",")
                }
                // Removes the trailing comma. The guard keeps an empty queue printing "front []
                // tail".
                deleteCharAt(length - 1)
            }
            append("] tail")
        }.toString()
    }
}
