/*
 * Models one row of a multi-type list: itemType returns the type passed to whichever constructor
 * built it, and each constructor fills only its own row kind's fields (a note, users with an
 * index, two circle lists, hot topics, or one topic), leaving the rest at their defaults.
 */
package com.obrevan.jiazhiquan.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.NoteListBean

import java.util.ArrayList

open class MultiNoteAdapterItem : MultiItemEntity {

    var type : Int

    constructor(type: Int) { this.type = type }

    constructor(type: Int, item: NoteListBean) {
        this.type = type
        this.note = item
    }

    constructor(type: Int, users:  ArrayList<AuthorBean>, idx: Int) {
        this.type = type
        this.note = note
        this.users = users
        this.idx = idx
    }

    constructor(type: Int, mCircles:  ArrayList<CircleListBean>, hCircles: ArrayList<CircleListBean>) {
        this.type = type
        this.mCircles = mCircles
        this.hCircles = hCircles
    }

    //话题列表
    constructor(type: Int, topics:  ArrayList<CircleListBean>) {
        this.type = type
        this.hotTopics = topics
        // Only the hot-topics constructor sets this flag; every other row keeps false.
        this.update = true
    }

    constructor(type: Int, topic: CircleListBean) {
        this.type = type
        this.topic = topic
    }

    override val itemType: Int
        get() {
            return this.type
        }

    /**
     * Defaults to an empty bean, so rows built without a note still hold a non-null value.
     */
    var note: NoteListBean = NoteListBean()
    var isRead = false

    var users: ArrayList<AuthorBean> = arrayListOf()

    var topic: CircleListBean? = null

    var hotTopics: ArrayList<CircleListBean>? = null

    var update = false

    var idx: Int = 0

    var mCircles: ArrayList<CircleListBean>? = null
    var hCircles: ArrayList<CircleListBean>? = null
}
