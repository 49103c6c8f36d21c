/*
 * Shows one form in three modes chosen by the intent's "type" extra: feedback, user complaint and
 * content report. The report modes fetch a reason list and show it as a single-choice list, while
 * feedback mode shows contact fields instead. On submit, the picked images are uploaded one at a
 * time and their returned URLs are collected in netImageUrls. Only after the last upload does
 * postReport send the text, the reason, the joined URLs, the contact data and the target to the
 * server. The submit button is enabled only while checkStatus finds the required fields filled.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.ReportBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.bean.response.ReportTypeResponseBean
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.obrevan.jiazhiquan.widget.ThreeImageSelectView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.config.SelectMimeType
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import java.io.File

/**
 * Acts as its own click listener for the back and submit views, and onClick routes by view id.
 */
class ReportActivity : BaseActivity<ReportBinding>(), View.OnClickListener {
  companion object {

    /**
     * These mode values are read from the "type" extra; any other value leaves the titles and hint
     * empty, and getTypeList and checkStatus then treat it as a report mode.
     */
    val TYPE_FEEDBACK = 0
    val TYPE_USER_COMPLAINT = 1
    val TYPE_CONTENT_REPORT = 2

  }

  var type = TYPE_FEEDBACK

  /**
   * Sent unchanged to the feedback call, while targetType also decides which reason list
   * getTypeList requests.
   */
  var targetId: String? = null
  var targetType = 0
  /**
   * Server URLs of the uploaded images, filled by uploadImages in upload order and joined by
   * postReport.
   */
  var netImageUrls = ArrayList<String>()
  var reasonTypes = ArrayList<ReportTypeResponseBean>()
  /**
   * Name of the picked reason, empty until a row is tapped; in feedback mode it stays empty but is
   * still sent.
   */
  var reasonType = ""

  override fun createBinding(): ReportBinding = ReportBinding.inflate(layoutInflater)

  override fun initView() {
    super.initView()
    type = intent.getIntExtra("type", TYPE_FEEDBACK)
    targetId = intent.getStringExtra("targetId")
    targetType = intent.getIntExtra("targetType", 0)
    binding.head.viewLine.visibility = View.GONE
    binding.head.tvTitle.text =
      when (type) {
        TYPE_FEEDBACK -> {
          "意见反馈"
        }
        TYPE_USER_COMPLAINT -> {
          "用户举报"
        }
        TYPE_CONTENT_REPORT -> {
          "内容举报"
        }
        else -> {
          ""
        }
      }
    binding.head.layoutBack.setOnClickListener(this)
    binding.tvSubmit.setOnClickListener(this)
    // Feedback mode hides the reason list and shows the contact fields, and the report modes do
    // the reverse.
    binding.llReason.visibility = if (type == TYPE_FEEDBACK) View.GONE else View.VISIBLE
    binding.llContact.visibility = if (type == TYPE_FEEDBACK) View.VISIBLE else View.GONE
    binding.tvTitle.text =
      if (type == TYPE_FEEDBACK) "意见描述"
      else if (type == TYPE_USER_COMPLAINT || type == TYPE_CONTENT_REPORT) "举报描述" else ""
    binding.etDes.hint =
      if (type == TYPE_FEEDBACK) "请填写要反馈的内容..."
      else if (type == TYPE_USER_COMPLAINT || type == TYPE_CONTENT_REPORT) "请详细描述举报理由..."
      else ""
    binding.imageSelectView.listener =
      object : ThreeImageSelectView.OpListener {
        override fun onAdd() {
          choiceImage(3)
        }
      }
    binding.etDes.addTextChangedListener(
      object : TextWatcher {
        override fun beforeTextChanged(
          sequence: CharSequence?,
          start: Int,
          count: Int,
          after: Int
        ) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(text: Editable?) {
          // Counts the untrimmed length, so "ab " shows 3/200, while checkStatus trims before it
          // tests.
          binding.tvDesCount.text = "${text?.length}/200"
          checkStatus()
        }
      }
    )
    // Only the report modes need the reason list.
    if (type != TYPE_FEEDBACK) getTypeList()
  }

  private fun createReasonTypes() {
    // Clearing first keeps a repeated load from duplicating rows; rows are added in list order,
    // which updateReasonTypes relies on to match each child index to a reasonTypes index.
    binding.llTypes.removeAllViews()
    reasonTypes.forEach {
      val view = View.inflate(this, R.layout.view_report_type, null)
      val title = view.findViewById<TextView>(R.id.tv_title)
      val name = it.name
      title.text = name
      view.setOnClickListener {
        // Stores the row's own name captured from the list entry, then refreshes the radio icons
        // and the submit state.
        reasonType = name
        updateReasonTypes()
        checkStatus()
      }
      binding.llTypes.addView(view)
    }
  }

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    // Hides the keyboard on every touch, including touches on the text fields, and then dispatches
    // normally.
    hideKeyboard()
    return super.dispatchTouchEvent(ev)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.layout_back -> {
        onBackPressed()
      }
      R.id.tv_submit -> {
        val des = binding.etDes.text.toString().trim()
        val name = binding.etName.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        println("des: $des")
        println("name: $name")
        println("phone: $phone")
        println(binding.imageSelectView.datas)
        // With no images the report is posted at once; otherwise the upload chain starts at index
        // 0 and posts the report at its end.
        if (binding.imageSelectView.datas.isEmpty()) {
          postReport()
        } else {
          uploadImages(binding.imageSelectView.datas, 0)
        }
      }
    }
  }

  private fun checkStatus() {
    val des = binding.etDes.text.toString().trim()
    // For example, the text "  " with a reason picked stays disabled because the trimmed text is
    // empty, and in a report mode text without a reason also stays disabled.
    binding.tvSubmit.isEnabled =
      if (type == TYPE_FEEDBACK) des.isNotEmpty()
      else des.isNotEmpty() && reasonType.isNotEmpty()
  }

  private fun getTypeList() {
    ApiClient.create(ApiService::class.java)
      .listFeedbackType(
        when (targetType) {
          5 -> {
            1
          }
          3, 4 -> {
            2
          }
          else -> {
            0
          }
        }
      )
      .enqueue(
        this,
        object : RealCallback<List<ReportTypeResponseBean>>(this) {
          override fun onSuccess(bean: List<ReportTypeResponseBean>?) {
            reasonTypes.clear()
            // A null response leaves the list empty, so the old rows are removed and none are
            // drawn.
            bean?.let { reasonTypes.addAll(it) }
            createReasonTypes()
          }

          override fun onError(error: ApiException) {}

          override fun onFailed(result: BaseResult<*>?) {}

          override fun onCompleted(c: Call<BaseResult<List<ReportTypeResponseBean>>>) {}

          override fun onStart(c: Call<BaseResult<List<ReportTypeResponseBean>>>) {}
        }
      )
  }

  private fun choiceImage(max: Int) {
    PictureSelector.create(this)
      .openGallery(SelectMimeType.ofImage())
      .isDisplayCamera(true)
      .setImageEngine(GlideEngine.createGlideEngine())
      .setMaxSelectNum(max - binding.imageSelectView.datas.size)
      .isGif(true)
      .isOriginalControl(true)
      .isDirectReturnSingle(true)
      .setCompressEngine(ImageFileCompressEngine())
      .setSandboxFileEngine(MSandboxFileEngine())
      .forResult(
        object : OnResultCallbackListener<LocalMedia> {
          override fun onResult(result: ArrayList<LocalMedia>) {
            val paths = ArrayList<String>()
            result.forEach { paths.add(it.getAvailablePath()) }
            binding.imageSelectView.addData(paths)
          }

          override fun onCancel() {}
        }
      )
  }

  /**
   * Uploads localImages[position] and, on success, calls itself with position + 1, so uploads run
   * strictly one after another; position must be a valid index, which onClick ensures by calling
   * it only with a non-empty list starting at 0.
   */
  private fun uploadImages(localImages: List<String>, position: Int) {
    println("uploadImages, pos: $position, size: ${localImages.size}")
    val path = localImages[position]
    val file: File = File(path)
    val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
    val body: MultipartBody.Part = MultipartBody.Part.createFormData("", file.name, requestFile)
    val params = HashMap<String, String>()
    params["dir"] = "feedback"
    params["isImage"] = "1"
    ApiClient.create(ApiService::class.java)
      .uploadFile(params, body)
      .enqueue(
        this,
        object : RealCallback<OperationResponseBean>(this) {
          override fun onSuccess(bean: OperationResponseBean?) {
            bean?.let {
              val netUrl = it.url
              println("netUrl: $netUrl")
              // Clearing on the first upload keeps URLs from an earlier submit from being sent
              // again.
              if (position == 0) {
                netImageUrls.clear()
              }
              netImageUrls.add(netUrl)
            }
            // A null bean adds no URL but the chain still moves on; after the last index the
            // report is posted.
            if (position >= localImages.size - 1) {
              postReport()
            } else {
              uploadImages(localImages, position + 1)
            }
          }

          override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {}

          // The chain stops here, so the report is not posted and the user can submit again.
          override fun onError(error: ApiException) {
            showMessage("图片上传失败")
            dismissLoading()
          }

          override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {}

          override fun onFailed(result: BaseResult<*>?) {
            dismissLoading()
            showMessage("图片上传失败")
          }
        }
      )
  }

  private fun postReport() {
    var netUrl = ""
    // Joins the URLs with commas, so ["a","b","c"] gives "a,b,c" and an empty list gives "".
    netImageUrls.forEachIndexed { index, s ->
      netUrl += s
      if (index < netImageUrls.size - 1) {
        netUrl += ","
      }
    }
    val des = binding.etDes.text.toString().trim()
    val name = binding.etName.text.toString().trim()
    val phone = binding.etPhone.text.toString().trim()
    ApiClient.create(ApiService::class.java)
      .feedback(
        reasonType,
        des,
        netUrl,
        name,
        phone,
        targetType,
        targetId,
      )
      .enqueue(
        this,
        object : RealCallback<OperationResponseBean>(this) {
          // Shows a mode-specific message and closes the screen.
          override fun onSuccess(bean: OperationResponseBean?) {
            showMessage(if (type == TYPE_FEEDBACK) "反馈成功" else "举报成功")
            finish()
          }

          override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
            dismissLoading()
          }

          override fun onError(error: ApiException) {
            showMessage(error.msg)
          }

          // The loading shown here is dismissed in onCompleted.
          override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
            showLoading()
          }

          override fun onFailed(result: BaseResult<*>?) {
            showMessage(result?.errorMessage)
          }
        }
      )
  }

  private fun updateReasonTypes() {
    // Marks the row whose reason name equals reasonType as selected and every other row as normal;
    // two entries with the same name would both show as selected.
    for (index in 0 until binding.llTypes.childCount) {
      val view = binding.llTypes.getChildAt(index)
      view.findViewById<ImageView>(R.id.iv_radio).setImageResource(
        if (reasonType == reasonTypes[index].name) R.mipmap.icon_report_radio_select
        else R.mipmap.icon_report_radio_normal
      )
    }
  }
}
