/*
 * Shows a bottom list of Source labels with one option marked. selectedPos starts at the caller's
 * index and is the only state shared by the row adapter and the OK button. A row tap moves it and
 * redraws the old and new rows; OK passes it to the listener only when it is a valid index. The
 * listener is read when OK is tapped, and close just dismisses.
 */
package com.obrevan.jiazhiquan.view.component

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdapterSelectionItemBinding
import app.ui.binding.MultiSelectionDialogBinding
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.Source

/**
 * Bottom list of the options of a selection field. A tap marks an option; OK reports the marked
 * one and closes.
 */
class MSelectionDialog(
    private val label: String,
    private val sources: ArrayList<Source>,
    private var selectedPos: Int
) : DialogFragment() {

    /**
     * The no-argument form has an empty list and no selection, so OK has nothing to report.
     */
    constructor() : this("", ArrayList(), -1)

    interface OpListener {
        fun onSelect(pos: Int, source: Source)
    }

    private var listener: OpListener? = null

    fun setListener(listener: OpListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Full-width, bottom-aligned window with zero decor padding, the bottomDialogAnimation
        // style and a 0.25 dim. This is skipped if the dialog has no window.
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            attributes.windowAnimations = R.style.bottomDialogAnimation
            attributes.dimAmount = 0.25f
            window.attributes = attributes
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val binding = MultiSelectionDialogBinding.inflate(inflater, container, false)
        binding.title.text = label
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        binding.ok.setOnClickListener {
            // Guards against the initial -1 or any index outside the list: selectedPos -1 with 3
            // sources reports nothing and just closes.
            if (selectedPos in sources.indices) {
                listener?.onSelect(selectedPos, sources[selectedPos])
            }
            dismissAllowingStateLoss()
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = AdapterSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : RecyclerView.ViewHolder(item.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = AdapterSelectionItemBinding.bind(holder.itemView)
                item.tvTitle.text = sources[position].label
                // The marked row uses font_333 and the other rows use font_999.
                item.tvTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        if (position == selectedPos) R.color.font_333 else R.color.font_999
                    )
                )
                holder.itemView.setOnClickListener {
                    val old = selectedPos
                    // Reads the holder's current adapter position at tap time instead of the
                    // position captured when the row was bound.
                    selectedPos = holder.bindingAdapterPosition
                    // Only the old and new rows rebind: tapping row 2 while row 0 is marked
                    // redraws rows 0 and 2. With no previous mark, only the new row redraws.
                    if (old >= 0) notifyItemChanged(old)
                    notifyItemChanged(selectedPos)
                }
            }

            override fun getItemCount(): Int = sources.size
        }
        return binding.root
    }

    fun show(manager: FragmentManager) {
        // Uses the class name as the fragment tag.
        show(manager, MSelectionDialog::class.java.name)
    }
}
