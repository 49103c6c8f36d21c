/*
 * Shows a bottom-anchored dialog that lists the user's addresses from the API, lets them pick one
 * and passes it to an OpListener, and opens an add/edit dialog for changes. Callers are expected
 * to use show(FragmentManager), which stores the manager and resets isInit. Opening the add/edit
 * dialog depends on that stored manager. onCreateView sets up the window and adapter, and
 * onViewCreated starts the first fetch. A fetch decides which row is selected and fills the
 * adapter. Its completion reveals the empty view and the OK button. Every successful add, edit or
 * delete in the child dialog triggers another fetch.
 */
package com.obrevan.jiazhiquan.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import app.ui.binding.AddressSelectDialogBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AddressListBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.Utils
import app.widget.VerticalCenterImageSpan as CenteredImageSpan
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call

class AddrSelectDialog : DialogFragment(), View.OnClickListener {

    interface OpListener {
        fun onSelect(address: AddressListBean)
    }

    private lateinit var viewBinding: AddressSelectDialogBinding
    private lateinit var adapter: AddressAdapter
    private lateinit var emptyView: View
    var editDialog: AddrAddEditDialog? = null
    private var listener: OpListener? = null
    /**
     * True only until the first fetch result arrives after show(), so an empty list opens the add
     * dialog once per showing and not after every reload.
     */
    private var isInit: Boolean = true
    var fm: FragmentManager? = null
    /**
     * Id of the address to preselect on the next fetch. Values of 0 or below never match, because
     * onSuccess requires selectId > 0.
     */
    var selectId = -1

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismissAllowingStateLoss()
            R.id.tv_add -> showAddEditDialog(null)
            R.id.tv_ok -> {
                // selectIdx is reset to 0 even when the list is empty, so this range check keeps
                // getItem from running on an empty list. The dialog closes either way.
                if (adapter.selectIdx >= 0 && adapter.selectIdx < adapter.data.size) {
                    listener?.onSelect(adapter.getItem(adapter.selectIdx))
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Full width, content height, pinned to the bottom with a light dim, and a transparent
        // window background so only the inflated layout's own background shows.
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        if (window != null) {
            val params: WindowManager.LayoutParams = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            params.windowAnimations = R.style.bottomDialogAnimation
            params.dimAmount = 0.25f
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        viewBinding = AddressSelectDialogBinding.inflate(layoutInflater)
        viewBinding.ivClose.setOnClickListener(this)
        viewBinding.tvAdd.setOnClickListener(this)
        viewBinding.tvOk.setOnClickListener(this)
        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        adapter = AddressAdapter()
        emptyView = getEmptyView()
        adapter.setEmptyView(emptyView)
        // Kept off until the first request completes, so the "no address" view doesn't show while
        // data is still loading; onCompleted switches it on.
        adapter.isUseEmpty = false
        // Only clicks on these two child ids reach the listener below.
        adapter.addChildClickViewIds(R.id.ll_root, R.id.iv_edit)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when (view.id) {
                R.id.iv_edit -> {
                    showAddEditDialog(adapter.getItem(position))
                }
                R.id.ll_root -> {
                    // The whole list is redrawn because convert marks the radio by comparing each
                    // row's position with selectIdx, so the previously selected row must be
                    // rebound too.
                    if (adapter.selectIdx != position) {
                        adapter.selectIdx = position
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        viewBinding.rvList.adapter = adapter
        // Posted so the margin on the empty view's content is applied on a later message-loop
        // turn, after this method has returned the hierarchy.
        viewBinding.rvList.post {
            Utils.setMargin(
                emptyView.findViewById<View>(R.id.layout_content), 0,
                DensityUtils.dip2px(getContext(), 10f), 0, 0
            );
        }
        return viewBinding.root
    }

    fun getEmptyView(): View {
        val emptyView = View.inflate(getContext(), R.layout.view_empty, null)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "暂无地址"
        return emptyView;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reLoad()
    }

    fun reLoad() {
        getListAddresses()
    }

    private fun getListAddresses() {
        ApiClient.create(ApiService::class.java).listAddresses.enqueue(this,
            object : RealCallback<List<AddressListBean?>>(requireContext()) {
                override fun onSuccess(data: List<AddressListBean?>?) {
                    val list: MutableList<AddressListBean> = mutableListOf()
                    // Default to the first row; a row matching selectId wins, and a
                    // default-flagged row wins only while no row has matched selectId and no
                    // earlier row has moved the index off 0.
                    adapter.selectIdx = 0
                    var matched = false
                    // Example with selectId -1 and rows A (isDefault 0), B (1), C (1): A changes
                    // nothing, B moves selectIdx to 1, and C is skipped because selectIdx is no
                    // longer 0, leaving 1. If selectId equals C's id, C sets 2 and matched blocks
                    // later defaults.
                    data?.forEach {
                        if (selectId > 0 && it?.id == selectId) {
                            adapter.selectIdx = data.indexOf(it)
                            matched = true
                        } else if (!matched && adapter.selectIdx == 0 && it?.isDefault == 1) {
                            adapter.selectIdx = data.indexOf(it)
                        }
                        list.add(it!!)
                    }
                    adapter.setList(list)
                    // Only the first empty result after show() opens the add dialog. A later
                    // reload that comes back empty, for example after the last address is deleted,
                    // leaves the dialog showing its empty view.
                    if (list.isEmpty() && isInit) {
                        showAddEditDialog(null)
                    }
                    isInit = false
                }

                override fun onFailed(body: BaseResult<*>?) {}

                override fun onError(e: ApiException) {}

                override fun onStart(call: Call<BaseResult<List<AddressListBean?>>>) {}

                // The OK button is hidden rather than gone when there is no data, so the layout
                // keeps its space.
                override fun onCompleted(call: Call<BaseResult<List<AddressListBean?>>>) {
                    adapter.isUseEmpty = true
                    viewBinding.tvOk.visibility =
                        if (adapter.data.isEmpty()) View.INVISIBLE else View.VISIBLE
                }
            })
    }

    fun show(fragmentManager: FragmentManager) {
        fm = fragmentManager
        this.isInit = true
        // The class name is used as the fragment tag.
        show(fragmentManager, AddrSelectDialog::class.java.name)
    }

    /**
     * A null address opens the child dialog for adding, and a non-null one opens it for editing
     * that row. This needs fm to have been set by show(FragmentManager), because fm is
     * force-unwrapped below.
     */
    fun showAddEditDialog(address: AddressListBean?) {
        editDialog = AddrAddEditDialog()
        editDialog?.address = address
        editDialog?.setListener(object : AddrAddEditDialog.OpListener {
            override fun onAddSuccess(id: Int) {
                // The new id is stored before reloading, so the fetch preselects the address just
                // added.
                selectId = id
                reLoad()
            }

            override fun onEditSuccess() {
                reLoad()
            }

            override fun onDelSuccess() {
                reLoad()
            }

        })
        editDialog?.show(fm!!)
    }

    /**
     * Returns this so it can be chained before show().
     */
    fun setListener(listener: OpListener): AddrSelectDialog {
        this.listener = listener
        return this
    }

    class AddressAdapter : BaseQuickAdapter<AddressListBean, BaseViewHolder>(
        R.layout.adapter_item_address, null
    ) {
        /**
         * Position in data, not an address id. 0 is the initial value even when there is no data.
         */
        var selectIdx: Int = 0

        override fun convert(holder: BaseViewHolder, item: AddressListBean) {
            holder.getView<ImageView>(R.id.iv_radio)
                .setSelected(getItemPosition(item) == selectIdx)
            // The parts are joined with no separators, for example province "P", city "C", area
            // "A" and detail "D" give "PCAD".
            val addr = "${item.province}${item.city}${item.area}${item.detail}"
            holder.setText(R.id.tv_addr, addr)
            holder.setText(R.id.tv_user_info, "${item.consignee} ${item.mobile}");
            if (item.isDefault == 1) {
                // Leading spaces are covered by the default-address badge image
                val spannable: SpannableStringBuilder = SpannableStringBuilder()
                spannable.append("   ")
                val drawable = ContextCompat.getDrawable(context, R.mipmap.icon_addr_default)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val imageSpan = CenteredImageSpan(drawable)
                // The span runs from 0 to length-1, which is 0 to 2 exclusive. The badge therefore
                // replaces the first two of the three spaces, and the third stays as a gap before
                // the address text.
                spannable.setSpan(imageSpan, 0, spannable.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(addr)
                holder.setText(R.id.tv_addr, spannable)
            }
        }

    }
}
