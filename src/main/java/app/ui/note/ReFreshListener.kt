/*
 * Contract for pages that can reload on demand; NoteFragment2 calls refresh with the default
 * keyword.
 */
package app.ui.note

interface ReFreshListener  {
    fun refresh(keyword:String = "")
}
