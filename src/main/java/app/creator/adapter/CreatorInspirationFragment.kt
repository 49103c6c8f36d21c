/*
 * Shows, as a list, one group of inspiration content chosen by the position passed in its
 * arguments. The host activity holds the data. init reads the position, sets up the list and the
 * empty view, then calls loadData. loadData fetches that position's group and wraps each content
 * item with the group's style. After layout, the empty view's content block is pushed down by 30%
 * of the list's height.
 */
package app.creator.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.ui.binding.FragmentCreatorInspirationBinding
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiAdapterData
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemInspirationContentData
import com.obrevan.jiazhiquan.ui.main.creator.CreatorInspirationActivity
import com.obrevan.jiazhiquan.util.Utils

class CreatorInspirationFragment: BaseFragment<FragmentCreatorInspirationBinding>() {
    /**
     * Index of the group to show. init sets it from the "pos" argument before loadData uses it.
     */
    var pos = 0
    lateinit var adapter: CreatorItem3ListAdapter
    private lateinit var emptyView: View
    companion object {
        fun newInstance(pos: Int): CreatorInspirationFragment {
            val fragment = CreatorInspirationFragment()
            val args = Bundle()
            args.putInt("pos", pos)
            fragment.arguments = args
            return fragment
        }
    }

    override fun init() {
        super.init()
        pos = requireArguments().getInt("pos")
        emptyView = LinearLayout.inflate(context, R.layout.view_empty, null)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = CreatorItem3ListAdapter(true, mUserId)
        viewBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(emptyView)
        // Posted so it runs after layout, when the list's measured height is known. Read any
        // earlier, the height would still be 0.
        viewBinding.recyclerView.post {
            adjustContentMargin()
        }
        loadData()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreatorInspirationBinding {
       return FragmentCreatorInspirationBinding.inflate(inflater, container, false)
    }

    fun loadData() {
        val items = arrayListOf<MultiAdapterData<CreatorHomeItemInspirationContentData>>()
        // The host must be CreatorInspirationActivity, or this cast throws.
        val data = (activity as CreatorInspirationActivity).getData(pos)
        if (!data.contents.isNullOrEmpty()) {
            data.contents.forEach { content ->
                items.add(MultiAdapterData(data.style, content))
            }
        }
        // Null or empty contents give an empty list, so the adapter shows the empty view.
        adapter.setList(items)
    }

    private fun adjustContentMargin() {
        val height = viewBinding.recyclerView.measuredHeight
        // For example, a list 1000 px tall gives a top margin of 300 px.
        val dTop = height * 0.3
        val contentView = emptyView.findViewById<View>(R.id.layout_content)
        Utils.setMargin(contentView, 0, dTop.toInt(), 0, 0)
    }
}
