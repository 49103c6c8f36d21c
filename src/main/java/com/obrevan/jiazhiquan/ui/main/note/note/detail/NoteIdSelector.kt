/*
 * Singleton function object that maps a NoteListBean to its id, usable wherever a (NoteListBean)
 * -> CharSequence is expected.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import com.obrevan.jiazhiquan.http.bean.NoteListBean

internal object NoteIdSelector : (NoteListBean) -> CharSequence {
    override fun invoke(it: NoteListBean): CharSequence {
        return it.id
    }

}
