/*
 * Lets the user edit their nickname and send it to the server. initView fills the field from the
 * "name" intent extra and wires the back and save clicks. It also adds a watcher that cuts input
 * down to a measured width of 20 and updates the save button through checkBtn. Save rejects empty
 * text, then changeNickName calls updateAlias with a loading indicator shown from start to
 * completion. On success it writes the alias into author, persists it with saveInfo and leaves the
 * screen.
 */
package com.obrevan.jiazhiquan.ui.main.my

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.tencent.mmkv.MMKV
import app.ui.binding.ChangeNameBinding
import app.core.util.ToastUtil
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import com.google.gson.Gson

class ChangeNameActivity : BaseActivity<ChangeNameBinding>(), View.OnClickListener {
    /**
     * The name sent is the field text exactly as typed, so leading or trailing spaces the watcher
     * trimmed for measuring are still included.
     */
    private fun changeNickName(nickName: String) {
        ApiClient.create(ApiService::class.java).updateAlias(nickName)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
            override fun onStart(call: retrofit2.Call<BaseResult<OperationResponseBean>>) {
                showLoading()
            }

            // The cached alias is updated only when author is non-null, but the screen closes
            // either way.
            override fun onSuccess(bean: OperationResponseBean?) {
                author?.let {
                    it.alias = nickName
                    saveInfo()
                }
                onBackPressed()
            }

            override fun onCompleted(call: retrofit2.Call<BaseResult<OperationResponseBean>>) {
                dismissLoading()
            }

            override fun onError(error: ApiException) {
                showFailMessage(error.msg)
            }

            override fun onFailed(result: BaseResult<*>?) {
                showFailMessage(result?.errorMessage)
            }
        })
    }


    /**
     * Only the background changes here; the button stays clickable, so onClick repeats the empty
     * check itself.
     */
    private fun checkBtn(){
        if(binding.etChangeName.text.isNullOrEmpty()){
            binding.tvSave.setBackgroundResource(R.drawable.bg_btn_disable)
        } else {
            binding.tvSave.setBackgroundResource(R.drawable.bg_btn_enable)
        }
    }

    /**
     * Writes the whole author object as JSON under the "info" key, replacing what was stored
     * there.
     */
    private fun saveInfo() {
        val infoJson = Gson().toJson(author)
        MMKV.defaultMMKV().encode("info", infoJson)
    }

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "设置昵称"
        binding.head.layoutBack.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        val oldName = intent.getStringExtra("name")
        if(!oldName.isNullOrEmpty()) {
            binding.etChangeName.setText(oldName)
            binding.etChangeName.setSelection(oldName.length)
        }
        // The prefill above runs before the watcher is added, so this call sets the initial button
        // look that the watcher would otherwise never set.
        checkBtn()
        binding.etChangeName.addTextChangedListener( object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Shorten the name until its measured length is at most 20, removing a whole surrogate pair at once
                var tmpStr = editable.toString().trim()
                var length = AppUtils.getDisplayWidth(tmpStr)
                while (length > 20) {
                    var subLength = 1
                    // Character.getType reports SURROGATE for both halves of a pair, so a trailing
                    // surrogate costs two chars in one step.
                    if (Character.SURROGATE.toInt() == Character.getType(tmpStr[tmpStr.length - subLength])) {
                        subLength++
                    }
                    tmpStr = tmpStr.substring(0, tmpStr.length - subLength)
                    length = AppUtils.getDisplayWidth(tmpStr)
                    // Text is written back only once the width reaches 20 or less. For example, a
                    // width of 22 that drops by one per step is written after the second cut. The
                    // setText call runs this watcher again, but the new text is short enough to
                    // skip the loop.
                    if(length <= 20){
                        binding.etChangeName.setText(tmpStr)
                        binding.etChangeName.setSelection(tmpStr.length)
                    }
                }
                checkBtn()
            }
        })
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.layout_back -> onBackPressed()
            R.id.tv_save ->{
                // Rejects an empty field before any request is made.
                if(binding.etChangeName.text.isNullOrEmpty()) {
                    ToastUtil.showInfo("昵称不能为空")
                    return
                }
                changeNickName(binding.etChangeName.text.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Focuses the name field each time the screen resumes.
        binding.etChangeName.requestFocus()
    }

    override fun createBinding() = ChangeNameBinding.inflate(layoutInflater)
}
