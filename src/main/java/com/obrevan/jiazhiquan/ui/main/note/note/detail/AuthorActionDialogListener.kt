/*
 * Handles a centered dialog about a note's author. The left button does nothing, and the right one
 * posts a NoteActionEvent on the default EventBus carrying the author's id, which is null when
 * there is no author.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.view.View
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import org.greenrobot.eventbus.EventBus

internal class AuthorActionDialogListener(bean: NoteListBean) : OnCenterDialogClickListener {
    private val bean: NoteListBean

    init {
        this.bean = bean
    }

    override fun onLeft(view: View) {
    }

    override fun onRight(view: View) {
        val evt = NoteActionEvent(0, bean.author?.id, 0)
        EventBus.getDefault().post(evt)
    }
}
