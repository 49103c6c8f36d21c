package com.obrevan.jiazhiquan.ui.main.note.note.detail

import com.obrevan.jiazhiquan.http.bean.NoteListBean

/** Maps a note to its id. */
internal val noteIdExtractor: (NoteListBean) -> CharSequence = { it.id }
