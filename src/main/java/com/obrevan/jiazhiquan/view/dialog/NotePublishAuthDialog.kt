/*
 * Shows a bottom sheet of four options, indexes 0 to 3, with the selected one coloured mblue and
 * the rest font_333. show(fragmentManager, type) stores the preselected index before showing, and
 * onViewCreated paints it. setTitle and setListener must also be called before the view exists,
 * since title is only read in update. A tap on an option stores its index, repaints, reports it to
 * the SelectListener and dismisses; the OK button dismisses without reporting.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obrevan.jiazhiquan.R
import app.ui.binding.NotePublishAuthBinding

class NotePublishAuthDialog : DialogFragment(), View.OnClickListener {

    fun interface SelectListener {
        fun onSelect(type: Int)
    }

    private lateinit var viewBinding: NotePublishAuthBinding

    private var listener: SelectListener? = null

    // index of the selected option (0..3)
    private var type = 0

    private var title = "谁可以评论该笔记"

    /**
     * Resets all four to the default colour first so only one stays highlighted; a type outside
     * 0..3 leaves none highlighted.
     */
    private fun update() {
        viewBinding.tvTitle.text = title
        viewBinding.tvItem0.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_333))
        viewBinding.tvItem1.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_333))
        viewBinding.tvItem2.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_333))
        viewBinding.tvItem3.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_333))

        when (type) {
            0 -> viewBinding.tvItem0.setTextColor(ContextCompat.getColor(requireContext(), R.color.mblue))
            1 -> viewBinding.tvItem1.setTextColor(ContextCompat.getColor(requireContext(), R.color.mblue))
            2 -> viewBinding.tvItem2.setTextColor(ContextCompat.getColor(requireContext(), R.color.mblue))
            3 -> viewBinding.tvItem3.setTextColor(ContextCompat.getColor(requireContext(), R.color.mblue))
        }
    }

    /**
     * tv_ok returns early, so it neither repaints nor calls the listener. An option tap reports
     * its own index, for example tv_item2 sends 2.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_item0 -> type = 0
            R.id.tv_item1 -> type = 1
            R.id.tv_item2 -> type = 2
            R.id.tv_item3 -> type = 3
            R.id.tv_ok -> {
                dismissAllowingStateLoss()
                return
            }
        }
        update()
        listener?.onSelect(type)
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Full width, content height, bottom gravity, no decor padding and a transparent
        // background, matching the more-operation sheet.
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

        viewBinding = NotePublishAuthBinding.inflate(layoutInflater)
        viewBinding.tvItem0.setOnClickListener(this)
        viewBinding.tvItem1.setOnClickListener(this)
        viewBinding.tvItem2.setOnClickListener(this)
        viewBinding.tvItem3.setOnClickListener(this)
        viewBinding.tvOk.setOnClickListener(this)
        return viewBinding.root
    }

    fun setListener(listener: SelectListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // update touches viewBinding, so it can only run after onCreateView has inflated it.
        update()
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun show(fragmentManager: FragmentManager, type: Int) {
        // The stored index decides which option is blue at first; MoreOperationDialog passes 0.
        this.type = type
        show(fragmentManager, "NotePublishAuthDialog")
    }
}
