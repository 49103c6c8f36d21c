/*
 * Bottom-sheet dialog that adds, edits or deletes one shipping address held in `address`.
 * onCreateView picks the mode: a null address gives a new empty AddressListBean and a hidden
 * delete button, while a supplied one fills the inputs. The area picker and the default toggle
 * write straight into `address`, whereas name, phone and detail are read from the inputs only when
 * OK is pressed and validated. Each request shows a delayed loading dialog from onStart, hides it
 * from onCompleted, and on success dismisses this dialog and informs the listener. `fm` must be
 * set through show(FragmentManager) before the picker or loading dialog is opened.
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
import app.core.util.DelayedRunner
import app.core.util.ToastUtil
import app.ui.binding.AddressEditDialogBinding
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AddressListBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.view.dialog.address.ChoiceDetailsAddressDialog
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.Call

class AddrAddEditDialog : DialogFragment(), View.OnClickListener {

    private lateinit var viewBinding: AddressEditDialogBinding
    /**
     * Set only by show(FragmentManager); showLoading and showSelectAreaDialog assert it non-null,
     * so they depend on the dialog having been shown through that overload.
     */
    var fm: FragmentManager? = null
    /**
     * Null at show time means add mode; onCreateView then replaces it with an empty bean, so
     * afterwards it is non-null and its id decides edit versus create on OK.
     */
    var address: AddressListBean? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Pending 300 ms task that shows loadingDialog; hideLoading disposes it, so a request
     * finishing within 300 ms never shows the spinner.
     */
    var loadingTimer: Disposable? = null

    fun show(fragmentManager: FragmentManager) {
        fm = fragmentManager
        show(fragmentManager, AddrAddEditDialog::class.java.name)
    }

    private var listener: OpListener? = null

    /**
     * Returns this dialog so the call can be chained before show.
     */
    fun setListener(listener: OpListener): AddrAddEditDialog = apply {
        this.listener = listener
    }

    interface OpListener {
        fun onAddSuccess(id : Int)

        fun onDelSuccess()

        fun onEditSuccess()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> dismissAllowingStateLoss()
            R.id.tv_del -> deleteAddress(address!!.id)

            R.id.ll_area -> showSelectAreaDialog()
            R.id.iv_default -> {
                // Toggles isDefault: 1 becomes 0 and any other value becomes 1, and the icon's
                // selected state follows.
                address?.apply { isDefault = if (isDefault == 1) 0 else 1 }
                viewBinding.ivDefault.isSelected = address?.isDefault == 1
            }
            R.id.tv_ok -> {

                // Checks below run in order and only the first failing one is toasted.
                val consignee = viewBinding.etName.text?.toString()?.trim()
                val phone = viewBinding.etPhone.text?.toString()?.trim()
                val detail = viewBinding.etDetail.text?.toString()?.trim()
                val region = address?.region

                when {
                    consignee.isNullOrEmpty() -> {
                        ToastUtil.showInfo("请输入收货人姓名")
                    }

                    phone.isNullOrEmpty() -> {
                        ToastUtil.showInfo("请输入收货人手机号")
                    }
                    // The null check above lets phone be used as non-null here; e.g. "1380013800"
                    // has 10 characters and "23800138000" starts with 2, so both are rejected.
                    phone.length != 11 || !phone.startsWith("1") -> {
                        ToastUtil.showInfo("请输入有效手机号")
                    }
                    // region is filled only by the area picker, not by a text input, so it stays
                    // empty until an area is chosen.
                    region.isNullOrEmpty() -> {
                        ToastUtil.showInfo("请选择所在地区")
                    }
                    detail.isNullOrEmpty() -> {
                        ToastUtil.showInfo("请输入详细地址")
                    }
                    else -> {
                        // An id above 0 is treated as an existing address and edited; otherwise a
                        // new one is created.
                        if (address!!.id > 0) editAddress()
                        else createAddress()
                    }
                }

            }
        }

    }

    fun showLoading() {
        showLoading(resources.getString(R.string.loading))
    }

    /**
     * Disposes any earlier pending task so only the latest call schedules the dialog; content is
     * applied only when the LoadingDialog is first created and later calls reuse it unchanged.
     */
    fun showLoading(content: String?) {
        loadingTimer?.dispose()
        loadingTimer = null
        loadingTimer = DelayedRunner.runOnMainDelayed({
            // hideLoading nulls this field, so a task that still runs after hiding does nothing.
            if (loadingTimer == null) return@runOnMainDelayed
            if (loadingDialog == null) loadingDialog = LoadingDialog().apply {
                setContent(content)
            }
            // Shows only when the fragment is not already attached, so repeated calls don't add it
            // twice.
            if (loadingDialog!!.isHidden || !loadingDialog!!.isAdded) {
                loadingDialog!!.show(fm!!, "activity_loading")
            }
        }, 300)

    }

    fun hideLoading() {
        loadingTimer?.apply {
            dispose()
            loadingTimer = null
        }
        loadingDialog?.dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window is set up before inflating: full width, content height, anchored to the bottom,
        // lightly dimmed and with a transparent background.
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            windowAnimations = R.style.bottomDialogAnimation
            dimAmount = 0.25f
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)

        viewBinding = AddressEditDialogBinding.inflate(layoutInflater)

        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.tvOk.setOnClickListener(this)

        viewBinding.llArea.setOnClickListener(this)
        viewBinding.ivDefault.setOnClickListener(this)

        viewBinding.tvDel.setOnClickListener(this)

        if (address == null) {//新增
            viewBinding.tvTitle.text = "新增地址"
            viewBinding.tvDel.visibility = View.GONE
            address = AddressListBean()
        } else {//编辑
            viewBinding.tvTitle.text = "编辑地址"
            viewBinding.tvDel.visibility = View.VISIBLE

            viewBinding.etName.setText(address?.consignee)
            viewBinding.etPhone.setText(address?.mobile)
            viewBinding.etDetail.setText(address?.detail)

            // Province, city and area are joined with no separator.
            viewBinding.tvArea.text =
                StringBuilder().append(address?.province).append(address?.city).append(address?.area).toString()

            viewBinding.tvArea.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_333))
            viewBinding.ivDefault.isSelected = address?.isDefault == 1
        }

        return viewBinding.root
    }

    fun showSelectAreaDialog() {
        ChoiceDetailsAddressDialog().apply {
            setOnAddressSelectListener { entries, aid ->
                address?.region = aid
                address?.province = ""
                address?.city = ""
                address?.area = ""
                val size = entries.size
                if (size > 0) {
                    address?.province = entries[0]
                    if (size > 1) {
                        address?.city = entries[1]
                        if (size > 2) {
                            address?.area = entries[2]
                        }
                    }
                }
                viewBinding.tvArea.text =
                    StringBuilder().append(address?.province).append(address?.city)
                        .append(address?.area).toString()

                viewBinding.tvArea.setTextColor(
                    ContextCompat.getColor(this@AddrAddEditDialog.requireContext(), R.color.font_333)
                )
            }
        }.show(fm!!, "choice address")
    }

    /**
     * Region is asserted non-null, as OK checks it first. A null province, city or area is sent
     * as "", the same value the area picker resets them to.
     */
    private fun editAddress() {
        // Name, phone and detail are read again from the inputs, matching what the OK handler just
        // validated.
        ApiClient.create(ApiService::class.java).editAddress(
            address!!.id,
            address!!.region!!,
            address!!.province ?: "",
            address!!.city ?: "",
            address!!.area ?: "",
            viewBinding.etDetail.text?.toString()?.trim(),
            address!!.isDefault,
            viewBinding.etName.text?.toString()?.trim(),
            viewBinding.etPhone.text?.toString()?.trim()
        ).enqueue(this, object : RealCallback<OperationResponseBean>(requireContext()) {
            // Paired with hideLoading in onCompleted; the spinner appears only if the request is
            // still running after 300 ms.
            override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                showLoading()
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                hideLoading()
            }

            override fun onSuccess(bean: OperationResponseBean?) {
                // Dismisses first, then tells the listener about the edit.
                dismissAllowingStateLoss()
                listener?.onEditSuccess()
            }

            override fun onFailed(result: BaseResult<*>?) {
                ToastUtil.showInfo(result?.errorMessage)
            }

            override fun onError(error: ApiException) {
                ToastUtil.showInfo(error.msg)
            }

        })
    }

    private fun createAddress() {
        // Unlike editAddress, region, province, city and area are passed as they are, with no ""
        // fallback.
        ApiClient.create(ApiService::class.java).createAddress(
            address!!.region,
            address!!.province,
            address!!.city,
            address!!.area,
            viewBinding.etDetail.text?.toString()?.trim(),
            address!!.isDefault,
            viewBinding.etName.text?.toString()?.trim(),
            viewBinding.etPhone.text?.toString()?.trim()
        ).enqueue(this, object : RealCallback<OperationResponseBean>(requireContext()) {
            override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                showLoading()
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                hideLoading()
            }

            override fun onSuccess(bean: OperationResponseBean?) {
                dismissAllowingStateLoss()
                // Hands the id from the response to the listener, which asserts the response body
                // non-null.
                listener?.onAddSuccess(bean!!.id)
            }

            override fun onFailed(result: BaseResult<*>?) {
                ToastUtil.showInfo(result?.errorMessage)
            }

            override fun onError(error: ApiException) {
                ToastUtil.showInfo(error.msg)
            }

        })
    }

    private fun deleteAddress(id: Int) {
        // Sent with the id taken from address, which is only visible for deletion in edit mode.
        ApiClient.create(ApiService::class.java).deleteAddress(id)
            .enqueue(this, object : RealCallback<OperationResponseBean>(requireContext()) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    hideLoading()
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    // Here the listener is notified before dismissing, the reverse of the edit and
                    // create orders.
                    listener?.onDelSuccess()
                    dismissAllowingStateLoss()
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showInfo(result?.errorMessage)
                }

                override fun onError(error: ApiException) {
                    ToastUtil.showInfo(error.msg)
                }
            })
    }
}
