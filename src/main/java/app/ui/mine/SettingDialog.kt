/*
 * Shows a right-anchored side panel of seven menu entries; a tap reports one integer code to the
 * registered listener and then closes the dialog. Call setListener before the user taps, or the
 * choice is lost.
 */
package app.ui.mine

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.obrevan.jiazhiquan.R
import app.ui.binding.SettingDialogBinding

class SettingDialog(mcontext: Context) : Dialog(mcontext, R.style.slideDialog), View.OnClickListener {
    var mcontext: Context
    private val viewBinding = SettingDialogBinding.inflate(layoutInflater)
    private var listener: SelectListener? = null

    /**
     * Codes passed to onSelect, one per entry. For example, tapping tv_addr delivers TYPE_ADDR,
     * which is 2.
     */
    companion object {
        val TYPE_HISTORY = 0
        val TYPE_DRAFT = 1
        val TYPE_ADDR = 2
        val TYPE_BLACK = 3
        val TYPE_REPORT = 4
        val TYPE_ABOUT = 5
        val TYPE_SETTING = 6
    }

    init {
        viewBinding.tvHistory.setOnClickListener(this)
        viewBinding.tvDraft.setOnClickListener(this)
        viewBinding.tvReport.setOnClickListener(this)
        viewBinding.tvBlack.setOnClickListener(this)
        viewBinding.tvSetting.setOnClickListener(this)
        viewBinding.tvAbout.setOnClickListener(this)
        viewBinding.tvAddr.setOnClickListener(this)
        this.mcontext = mcontext
        setContentView(viewBinding.root)
    }

    /**
     * Dismisses after every click, even with no listener set or an id matching none of the seven
     * entries.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_history -> listener?.onSelect(TYPE_HISTORY)
            R.id.tv_draft -> listener?.onSelect(TYPE_DRAFT)
            R.id.tv_addr -> listener?.onSelect(TYPE_ADDR)
            R.id.tv_black -> listener?.onSelect(TYPE_BLACK)
            R.id.tv_report -> listener?.onSelect(TYPE_REPORT)
            R.id.tv_about -> listener?.onSelect(TYPE_ABOUT)
            R.id.tv_setting -> listener?.onSelect(TYPE_SETTING)
        }
        dismiss()
    }

    /**
     * Window attributes are set before super.show(), so the panel first appears full height,
     * pinned top-right, with the slide-in animation.
     */
    override fun show() {
        val window = window
        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        window?.setGravity(Gravity.TOP or Gravity.RIGHT)
        val layoutParams = window?.attributes
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.windowAnimations = R.style.slideFormRightAnim
        window?.attributes = layoutParams
        super.show()
    }

    /**
     * Holds one listener only, so a later call replaces the earlier one.
     */
    fun setListener(listener: SelectListener) {
        this.listener = listener
    }

    fun interface SelectListener {
        fun onSelect(type: Int)
    }

}
