/*
 * Shows one tab of help questions: it reads its tab position from the arguments, asks the hosting
 * HelpActivity for that tab's data, and builds one clickable label per child category. The index
 * `type` is shared state. Init may preset it from the activity's category id, and label clicks
 * change it. updateLabels highlights the label at that index, and loadData fetches that child's
 * questions. When the request finishes, addItems rebuilds the rows, and each row opens a detail
 * page by the question's id.
 */
package app.help.fqa

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.core.Router
import app.ui.binding.HelpBinding
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.FqaBean
import com.obrevan.jiazhiquan.http.bean.FqaTabBean
import com.obrevan.jiazhiquan.ui.main.help.HelpActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import retrofit2.Call

class HelpFragment : BaseFragment<HelpBinding>() {
    var tabData: FqaTabBean? = null
    /**
     * Index of the selected child in tabData's children. Labels are added in the same order, so it
     * is also the label's index in labelLayout.
     */
    var type = 0
    var pos = 0
    var fqas: List<FqaBean>? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HelpBinding {
        return HelpBinding.inflate(inflater, container, false)
    }

    override fun init() {
        super.init()
        // Set by newInstance; Bundle.getInt returns 0 when the key is absent.
        pos = requireArguments().getInt("pos")
        // The host must be a HelpActivity, or this cast throws.
        tabData = (context as HelpActivity).getData(pos)
        // With no children, no labels are built and no request is sent, so the fragment stays
        // blank.
        if (tabData == null || tabData!!.children == null || tabData!!.children!!.isEmpty()) {
            return
        }
        val categoryId = (activity as HelpActivity).categoryId
        if (tabData != null && tabData!!.children != null) {
            for (child in tabData!!.children!!) {
                addLabel(child)
                // preselect the label matching the activity's category id
                if (categoryId != null && categoryId.isNotEmpty() && child.id.toString() == categoryId) {
                    type = tabData?.children?.indexOf(child)!!
                }
            }
        }
        updateLabels()
        loadData()
    }

    private fun loadData() {
        // Asks for the items of the child at `type`; every label click sends this again.
        ApiClient.create(ApiService::class.java).getFqaItems(tabData!!.children[type].id)
            .enqueue(this, object : RealCallback<List<FqaBean>>(requireContext()) {
                override fun onStart(d: Call<BaseResult<List<FqaBean>>>?) {

                }

                override fun onSuccess(list: List<FqaBean>?) {
                    fqas = list
                }

                // Rendering happens on completion, not only on success, so addItems draws whatever
                // fqas holds at that moment.
                override fun onCompleted(d: Call<BaseResult<List<FqaBean>>>?) {
                    addItems()
                }

                override fun onError(error: ApiException?) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                    // ignore
                }
            })
    }

    private fun updateLabels() {
        val count: Int = viewBinding.labelLayout.childCount
        // Assumes every child of labelLayout is a TextView from addLabel, so index i matches
        // children index i.
        for (i in 0 until count) {
            val child = viewBinding.labelLayout.getChildAt(i)
            val label = child as TextView
            label.setTextColor(if (type == i) Color.WHITE else ContextCompat.getColor(requireContext(), R.color.font_333))
            label.setBackgroundResource(if (type == i) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        }
    }

    /**
     * 添加标签
     */
    private fun addLabel(bean: FqaTabBean) {
        val label = TextView(requireContext())
        label.text = bean.name
        label.textSize = 13f
        label.setPadding(DensityUtils.dip2px(context, 11f), DensityUtils.dip2px(context, 3f), DensityUtils.dip2px(context, 11f),
            DensityUtils.dip2px(context, 3f))
        label.setOnClickListener {
            // The clicked label's own category becomes the selection before highlighting and
            // reloading.
            tabData?.children?.indexOf(bean)!!.let { index ->
                type = index
            }
            updateLabels()
            loadData()
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.rightMargin = DensityUtils.dip2px(context, 12f)
        params.bottomMargin = DensityUtils.dip2px(context, 16f)
        viewBinding.labelLayout.addView(label, params)
    }

    private fun addItems() {
        // The reply can arrive after the fragment is detached, when requireContext would throw.
        if (!isAdded) return
        // Old rows are cleared first, so a null or empty result leaves the list empty.
        viewBinding.itemLayout.removeAllViews()
        if (fqas == null || fqas!!.isEmpty()) return
        for (fqa in fqas!!) {
            val item: View = View.inflate(requireContext(), R.layout.view_fqa_item, null)
            (item.findViewById<View>(R.id.tv_title) as TextView).text = fqa.title
            viewBinding.itemLayout.addView(item)
            item.setOnClickListener {
                // The detail address is HELP_DETAIL with the question id appended.
                Router.instance.gotoH5Url(requireContext(), fqa.title, StaticValue.HELP_DETAIL + fqa.id)
            }
        }
    }

    companion object {
        /**
         * The position travels in the arguments Bundle, so it is kept if the system recreates the
         * fragment.
         */
        fun newInstance(pos: Int): HelpFragment {
            val instance = HelpFragment()
            val args = Bundle()
            args.putInt("pos", pos)
            instance.arguments = args
            return instance
        }
    }
}
