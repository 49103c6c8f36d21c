/*
 * Shows a bottom sheet of share and post actions and turns a tap on a row into an integer code for
 * an OpListener, after which the sheet closes. The isOwn, isPoint and hideChangeSize flags are
 * read once in onCreateView, so they must be set before the dialog is shown. setListener(Listener)
 * wraps a higher-level listener in an OpListener. That wrapper sends codes 1 to 4 to sharing,
 * opens NotePublishAuthDialog for code 7 and opens a confirmation CenterDialog for code 8. Other
 * codes reach no callback through it.
 */
package com.obrevan.jiazhiquan.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obrevan.jiazhiquan.R
import app.ui.binding.DialogMoreOperationBinding
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.umeng.socialize.bean.SHARE_MEDIA

class MoreOperationDialog : DialogFragment(), View.OnClickListener {

    interface OpListener {
        fun onSelect(type: Int)
    }

    private lateinit var viewBinding: DialogMoreOperationBinding

    private var listener: OpListener? = null

    var isOwn = false

    var isPoint = false

    var hideChangeSize = false

    /**
     * The listener runs before the dismiss, so it can still use this fragment's
     * parentFragmentManager. tvCancel's id matches no branch, so Cancel only dismisses. Dismissing
     * with state loss allowed avoids an exception when the click lands after the host has saved
     * its state.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_wechat -> listener?.onSelect(1)
            R.id.layout_wechat_circle -> listener?.onSelect(2)
            R.id.layout_qq -> listener?.onSelect(3)
            R.id.layout_qq_zone -> listener?.onSelect(4)
            R.id.layout_copy -> listener?.onSelect(5)
            R.id.layout_report -> listener?.onSelect(6)
            R.id.layout_auth -> listener?.onSelect(7)
            R.id.layout_delete -> listener?.onSelect(8)
            R.id.layout_changesize -> listener?.onSelect(9)
        }
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window full width and as tall as its content, pinned to the bottom, with no
        // decor padding. The transparent background means only the inflated layout is drawn, and
        // the content behind is dimmed by a quarter.
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.BOTTOM
        attributes?.windowAnimations = R.style.bottomDialogAnimation
        attributes?.dimAmount = 0.25f
        window?.attributes = attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Inflated without a parent; the returned root becomes the dialog's content.
        viewBinding = DialogMoreOperationBinding.inflate(layoutInflater)
        viewBinding.layoutWechat.setOnClickListener(this)
        viewBinding.layoutWechatCircle.setOnClickListener(this)
        viewBinding.layoutQq.setOnClickListener(this)
        viewBinding.layoutQqZone.setOnClickListener(this)
        viewBinding.layoutCopy.setOnClickListener(this)
        viewBinding.layoutReport.setOnClickListener(this)
        viewBinding.layoutAuth.setOnClickListener(this)
        viewBinding.layoutDelete.setOnClickListener(this)
        viewBinding.layoutChangesize.setOnClickListener(this)

        viewBinding.tvCancel.setOnClickListener(this)

        // Own posts drop the report row and rlEmpty and keep auth and delete; anyone else's posts
        // keep report and lose auth and delete.
        if (isOwn) {
            viewBinding.rlReport.visibility = View.GONE
            viewBinding.rlEmpty.visibility = View.GONE
        } else {
            viewBinding.rlAuth.visibility = View.GONE
            viewBinding.rlDelete.visibility = View.GONE
        }

        // Only hides the row; code 9 stays wired but cannot be tapped.
        if (hideChangeSize) {
            viewBinding.layoutChangesize.visibility = View.GONE
        }

        // isPoint only relabels the delete row; the code it sends stays 8.
        if (isPoint) {
            viewBinding.tvDelete.text = "删除研报"
        }
        return viewBinding.root
    }

    fun setListener(listener: OpListener) {
        this.listener = listener
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, MoreOperationDialog::class.java.name)
    }

    // The JVM names keep these apart from the setters of isOwn and hideChangeSize.
    @JvmName("setOwnFlag")
    fun setOwn(own: Boolean) {
        isOwn = own
    }

    @JvmName("setHideChangeSizeFlag")
    fun setHideChangeSize(hide: Boolean) {
        hideChangeSize = hide
    }

    /** The post actions of the video pages: delete (once confirmed) and who may comment. */
    interface Listener {
        fun onDelete()
        fun onCommentPermission(commentPermission: Int)
    }

    /** The post actions plus sharing. */
    interface OnOperationListener : Listener {
        fun onShare(shareMedia: SHARE_MEDIA)
    }

    /**
     * Maps the rows to the listener: the share rows share (OnOperationListener), "auth" asks who
     * may comment (the dialog's codes 1 and 3 swapped, as the permission values are), "delete"
     * asks for a confirmation first.
     */
    fun setListener(listener: Listener) {
        // The anonymous OpListener captures the Listener parameter, which shadows the field of the
        // same name, and it replaces any OpListener set before.
        setListener(object : OpListener {
            override fun onSelect(type: Int) {
                when (type) {
                    1 -> (listener as? OnOperationListener)?.onShare(SHARE_MEDIA.WEIXIN)
                    2 -> (listener as? OnOperationListener)?.onShare(SHARE_MEDIA.WEIXIN_CIRCLE)
                    3 -> (listener as? OnOperationListener)?.onShare(SHARE_MEDIA.QQ)
                    4 -> (listener as? OnOperationListener)?.onShare(SHARE_MEDIA.QZONE)
                    // The auth dialog opens with option 0 preselected. Its choice is remapped
                    // before reporting: option 1 reports permission 3, option 3 reports 1, and
                    // options 0 and 2 pass through unchanged. It is shown on parentFragmentManager
                    // because this sheet dismisses itself right after onSelect returns.
                    7 -> NotePublishAuthDialog().apply {
                        setListener(object : NotePublishAuthDialog.SelectListener {
                            override fun onSelect(type: Int) {
                                listener.onCommentPermission(if (type == 1) 3 else if (type == 3) 1 else type)
                            }
                        })
                    }.show(parentFragmentManager, 0)

                    // onDelete fires only from the right button; the left button's handler is
                    // empty, so cancelling does nothing more.
                    8 -> CenterDialog().apply {
                        content = "确定要删除吗？"
                        isRightDismiss = true
                        setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                            override fun onLeft(view: View) {}

                            override fun onRight(view: View) {
                                listener.onDelete()
                            }
                        })
                    }.show(parentFragmentManager, "delete posts")
                }
            }
        })
    }
}
