/*
 * A list card that shows a title and a list of notes, filled from `data` each time the view is
 * attached to a window, so `data` has to be set before the view is attached. All three
 * constructors inflate the same binding into this layout and register this view as the click
 * listener of the two "more" views. With no notes, the list shows an empty view whose publish
 * button calls `CreatorActivity.showPublishMenu`, and both "more" views are hidden. Tapping a note
 * opens `CreatorMNoteStasticsActivity` with that note's id. Tapping a view whose id is `fl_more`
 * or `tv_more` opens `CreatorStasticsActivity` on tab 3.
 */
package com.obrevan.jiazhiquan.ui.main.creator

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obrevan.jiazhiquan.R
import app.ui.binding.CreatorHomeItemBinding4
import app.creator.adapter.CreatorMNoteAdapter
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemData

class CreatorHomeItem4View : LinearLayout, View.OnClickListener {
    var viewBinding: CreatorHomeItemBinding4
    /**
     * Read only in `onAttachedToWindow`, so a value set while the view is already attached is not
     * shown until the view is attached again.
     */
    var data: CreatorHomeItemData? = null

    constructor(context: Context?) : super(context) {
        viewBinding = CreatorHomeItemBinding4.inflate(LayoutInflater.from(getContext()), this, true)
        viewBinding.moreText.setOnClickListener(this)
        viewBinding.moreLayout.setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = CreatorHomeItemBinding4.inflate(LayoutInflater.from(getContext()), this, true)
        viewBinding.moreText.setOnClickListener(this)
        viewBinding.moreLayout.setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = CreatorHomeItemBinding4.inflate(LayoutInflater.from(getContext()), this, true)
        viewBinding.moreText.setOnClickListener(this)
        viewBinding.moreLayout.setOnClickListener(this)
    }

    /**
     * Works only when the view's context is a `CreatorActivity`, because the cast is unchecked.
     */
    private fun onEmptyPublishClick(view: View) {
        (context as CreatorActivity).showPublishMenu()
    }

    fun getEmptyView(): View {
        // Inflates a new view on every call with no parent, and the adapter then takes it as its
        // empty view.
        val view = inflate(context, R.layout.view_empty_creator_home_item4, null)
        view.findViewById<TextView>(R.id.tv_publish).setOnClickListener { onEmptyPublishClick(it) }
        return view
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so each re-attach builds a new adapter, empty view and click
        // listener.
        data?.run {
            viewBinding.titleText.text = title
            run {
                // Replaces a null list on `data` itself with an empty one, so the `!!` checks
                // below cannot fail and the adapter shows its empty view.
                if (userPostDetails == null) {
                    userPostDetails = ArrayList<NoteListBean>()
                }
            }
            val noteAdapter = CreatorMNoteAdapter()
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            noteAdapter.setEmptyView(getEmptyView())
            noteAdapter.setOnItemClickListener(object: OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val intent = Intent(context, CreatorMNoteStasticsActivity::class.java)
                    // `position` is the adapter position of the tapped item, and that item's `id`
                    // is passed as "postId".
                    intent.putExtra("postId", noteAdapter.getItem(position).id)
                    context.startActivity(intent)
                }
            })
            viewBinding.recyclerView.adapter = noteAdapter
            noteAdapter.setList(userPostDetails)
            // The two "more" views are shown or hidden together, depending on whether the note
            // list is empty.
            viewBinding.moreText.visibility = if (userPostDetails!!.isEmpty()) View.GONE else View.VISIBLE
            viewBinding.moreLayout.visibility = if (userPostDetails!!.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.fl_more || id == R.id.tv_more) {
            val intent = Intent(context, CreatorStasticsActivity::class.java)
            intent.putExtra("tab", 3)
            context.startActivity(intent)
        }
    }
}
