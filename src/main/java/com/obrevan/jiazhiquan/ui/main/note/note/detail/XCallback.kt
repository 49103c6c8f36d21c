/*
 * Single no-argument hook, with no result and no error path.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

/** Called once VideoNoteDetailActivity.setPreVideoData has put the handed-over videos in place. */
interface XCallback {
    fun callback()
}
