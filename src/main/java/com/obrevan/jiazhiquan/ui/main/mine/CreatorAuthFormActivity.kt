/*
 * Drives a creator-certification form screen: it fetches a JSON template from the server, turns
 * each template entry into a ComponentData and a matching input view, and posts the filled values
 * back. When the intent type is 6, three fixed occupation fields (job selection, organisation
 * input, label preview) are built first from a job list, and choosing a job reloads the rest of
 * the form for that job. Every input change goes through checkSubmitStatus to repaint the submit
 * button and mark the form as edited. Submitting validates all fields, asks for agreement, uploads
 * local images one by one, then sends the whole list as JSON.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.cicada.player.utils.Logger
import com.obrevan.jiazhiquan.R
import app.core.Router
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.ComponentData
import com.obrevan.jiazhiquan.bean.LNImage
import com.obrevan.jiazhiquan.bean.Source
import app.core.util.ToastUtil
import app.ui.binding.CreatorAuthFormBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CreatorAuthFormBean
import com.obrevan.jiazhiquan.http.bean.JobBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.view.component.MCheckbox
import com.obrevan.jiazhiquan.view.component.MGap
import com.obrevan.jiazhiquan.view.component.MImageSelect
import com.obrevan.jiazhiquan.view.component.MInput
import com.obrevan.jiazhiquan.view.component.MRadio
import com.obrevan.jiazhiquan.view.component.MSelection
import com.obrevan.jiazhiquan.view.component.MSwitch
import com.obrevan.jiazhiquan.view.component.MText
import com.obrevan.jiazhiquan.view.component.MTextArea
import com.obrevan.jiazhiquan.view.component.MTitle
import com.obrevan.jiazhiquan.view.dialog.XCenterDialog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import java.io.File
import java.util.HashMap

/**
 * Acts as the listener for its own image pickers and as the click handler for the back and submit
 * buttons.
 */
class CreatorAuthFormActivity : BaseActivity<CreatorAuthFormBinding>(), MImageSelect.OpListener,
    View.OnClickListener {

    /**
     * Form type from the intent, -1 when absent; the value 6 switches on the occupation flow and
     * is passed to both the template and submit requests.
     */
    private var type = -1
    /**
     * Job named by the intent; in the occupation flow it is preselected instead of opening the job
     * picker.
     */
    private var job: String? = null
    /**
     * Only filled when type is 6, always in the order job selection (index 0), organisation input
     * (index 1), label text (index 2); code indexes this list directly.
     */
    private val occupationDatas = ArrayList<ComponentData>()
    /**
     * Template fields that are shown in llForm; in the occupation flow it excludes the three
     * fields kept in occupationDatas.
     */
    private val componentDatas = ArrayList<ComponentData>()

    /**
     * Becomes true on the first user edit and makes the back action ask for confirmation.
     */
    private var userChange = false

    override fun createBinding(): CreatorAuthFormBinding =
        CreatorAuthFormBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        type = intent.getIntExtra("type", -1)
        job = intent.getStringExtra("job")
        binding.head.tvTitle.text = intent.getStringExtra("title")
        binding.head.layoutBack.setOnClickListener(this)
        binding.head.layoutRight.visibility = View.GONE
        binding.tvSubmit.setOnClickListener(this)
        // Posted so the margin is computed after llContent has been measured; run directly,
        // measuredHeight would still be 0.
        binding.llContent.post {
            adjustLayoutMargin()
        }
        if (type == 6) {
            loadJobs()
        } else {
            loadForm("")
        }
    }

    /**
     * Fetches the job list for the occupation flow; an empty or null list builds no fields and
     * only shows a toast.
     */
    private fun loadJobs() {
        showLoading()
        ApiClient.create(ApiService::class.java).getAuthJobList()
            .enqueue(this, object : RealCallback<List<JobBean>>(this) {
                override fun onStart(call: Call<BaseResult<List<JobBean>>>) {}

                override fun onSuccess(data: List<JobBean>?) {
                    if (!data.isNullOrEmpty()) {
                        initViews(data)
                    } else {
                        ToastUtil.showInfo("服务异常")
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showInfo(result?.errorMessage)
                }

                override fun onError(error: ApiException) {
                    ToastUtil.showInfo(error.msg)
                }

                override fun onCompleted(call: Call<BaseResult<List<JobBean>>>) {
                    dismissLoading()
                }
            })
    }

    /**
     * Requests the template for the current type and job; the non-occupation flow passes an empty
     * job.
     */
    private fun loadForm(job: String) {
        showLoading()
        ApiClient.create(ApiService::class.java).getCreatorAuthForm(type, job)
            .enqueue(this, object : RealCallback<CreatorAuthFormBean>(this) {
                override fun onStart(call: Call<BaseResult<CreatorAuthFormBean>>) {}

                override fun onSuccess(data: CreatorAuthFormBean?) {
                    // A missing or empty template leaves the current fields untouched.
                    if (data?.template.isNullOrEmpty()) {
                        ToastUtil.showInfo("服务异常")
                        return
                    }
                    try {
                        println(data!!.template)
                        // Any parse or build error below is caught, so a malformed template ends
                        // in a toast rather than a crash.
                        val list = Gson().fromJson<List<ComponentData>>(
                            data.template, CreatorAuthFormTemplateType().type)
                        componentDatas.clear()
                        // The occupation branch writes into occupationDatas[1] and [2], so it
                        // requires initViews to have created them first.
                        if (type == 6) {
                            list.forEach {
                                // The server-side organisation value is copied into the fixed
                                // organisation input and its view is refreshed to show it.
                                if (it.type == "INPUT" && it.label == "org") {
                                    occupationDatas[1].value?.clear()
                                    occupationDatas[1].value?.addAll(it.value!!)
                                    occupationDatas[1].component?.update()
                                }
                                // The label flag is only overwritten when the template supplies a
                                // value; otherwise the initial "false" stays.
                                if (it.type == "TEXT" && it.label == "orgHidden") {
                                    if (!it.value.isNullOrEmpty()) {
                                        occupationDatas[2].value?.clear()
                                        occupationDatas[2].value?.addAll(it.value!!)
                                    }
                                }
                            }
                            // Drops the three template entries already represented by the fixed
                            // occupation fields so they are neither drawn twice nor submitted
                            // twice.
                            componentDatas.addAll(list.filter {
                                !((it.type == "SELECTION" && it.label == "job") ||
                                        (it.type == "INPUT" && it.label == "org") ||
                                        (it.type == "TEXT" && it.label == "orgHidden"))
                            })
                            updatePreview()
                        } else {
                            componentDatas.addAll(list)
                        }
                        // Rebuilds the form views from componentDatas, replacing any earlier job's
                        // fields.
                        createViews()
                        // Passes false so loading a template does not count as a user edit.
                        checkSubmitStatus(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showInfo("服务异常")
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showInfo(result?.errorMessage)
                }

                override fun onError(error: ApiException) {
                    ToastUtil.showInfo(error.msg)
                }

                override fun onCompleted(call: Call<BaseResult<CreatorAuthFormBean>>) {
                    dismissLoading()
                }
            })
    }

    /**
     * Builds the three fixed occupation fields in the index order the rest of the class relies on,
     * then either preselects the intent's job or opens the picker.
     */
    private fun initViews(jobs: List<JobBean>) {
        // Each job name is used for both members of its Source.
        val selections = ArrayList<Source>()
        jobs.forEach {
            selections.add(Source(it.name, it.name))
        }
        val data = ComponentData(
            "SELECTION", "job", "",
            "请选择", 1, 1, 1,
            selections, ArrayList()
        )
        data.labelFixed = "职业"
        // Choosing a job clears the organisation, refreshes the preview, and reloads the template
        // for the chosen name, which rebuilds llForm.
        data.component = MSelection(this, data, object : MSelection.OpListener {
            override fun onSelect(data: ComponentData) {
                println(data)
                occupationDatas[1].value?.clear()
                occupationDatas[1].component?.update()
                updatePreview()
                loadForm(data.value!![0])
                checkSubmitStatus()
            }
        })
        occupationDatas.add(data)
        binding.llOccupation.addView(data.component)

        val data1 = ComponentData(
            "INPUT", "org", "", "请输入",
            1, 150, 1,
            ArrayList(), ArrayList()
        )
        data1.labelFixed = "单位/组织"
        data1.component = MInput(this, data1, object : MInput.OpListener {
            override fun onTextChage(data: ComponentData) {
                println(data)
                updatePreview()
                checkSubmitStatus()
            }
        })
        occupationDatas.add(data1)
        binding.llOccupation.addView(data1.component)

        val data2 = ComponentData(
            "TEXT", "orgHidden", "",
            "填写以上两项后可预览", 0, 0, 0,
            ArrayList(), ArrayList()
        )
        data2.labelFixed = "职业标签"
        // Seeds the label flag with "false", the value for which updatePreview shows organisation
        // plus job.
        data2.value?.add("false")
        data2.component = MText(this, data2, object : MText.OpListener {
            override fun onSelectChage() {
                updatePreview()
            }
        })
        occupationDatas.add(data2)
        binding.llOccupation.addView(data2.component)

        if (type == 6) {
            if (job.isNullOrEmpty()) {
                (occupationDatas[0].component as MSelection).showSelect()
            } else {
                (occupationDatas[0].component as MSelection).select(job!!)
            }
        }
    }

    /**
     * Clears llForm and adds one view per entry in componentDatas; entries with an unknown type
     * get no view.
     */
    private fun createViews() {
        binding.llForm.removeAllViews()
        componentDatas.forEach {
            when (it.type) {
                "CHECKBOX" -> {
                    // A CHECKBOX entry whose max is 1 or less is rendered as a radio group; for
                    // example max 3 gives a multi-select and max 1 a single choice.
                    if (it.max > 1) {
                        binding.llForm.addView(MCheckbox(this, it, object : MCheckbox.OpListener {
                            override fun onSelect(data: ComponentData) {
                                println(data)
                                checkSubmitStatus()
                            }
                        }))
                    } else {
                        binding.llForm.addView(MRadio(this, it, object : MRadio.OpListener {
                            override fun onSelect(data: ComponentData) {
                                println(data)
                                checkSubmitStatus()
                            }
                        }))
                    }
                }
                "SWITCH" -> {
                    binding.llForm.addView(MSwitch(this, it, object : MSwitch.OpListener {
                        override fun onOpen(data: ComponentData) {
                            println(data)
                            checkSubmitStatus()
                        }
                    }))
                }
                "GAP" -> {
                    binding.llForm.addView(MGap(this))
                }
                "TEXT" -> {
                    binding.llForm.addView(MText(this, it, null))
                }
                "IMAGE" -> {
                    binding.llForm.addView(MImageSelect(this, it, this))
                }
                "INPUT" -> {
                    // Entries with more than one row use the multi-line text area.
                    if (it.rows > 1) {
                        binding.llForm.addView(MTextArea(this, it, object : MTextArea.OpListener {
                            override fun onTextChange(data: ComponentData) {
                                println(data)
                                checkSubmitStatus()
                            }
                        }))
                    } else {
                        binding.llForm.addView(MInput(this, it, object : MInput.OpListener {
                            override fun onTextChage(data: ComponentData) {
                                println(data)
                                checkSubmitStatus()
                            }
                        }))
                    }
                }
                "TITLE" -> {
                    binding.llForm.addView(MTitle(this, it))
                }
                "SELECTION" -> {
                    binding.llForm.addView(MSelection(this, it, object : MSelection.OpListener {
                        override fun onSelect(data: ComponentData) {
                            println(data)
                            checkSubmitStatus()
                        }
                    }))
                }
            }
        }
    }

    /**
     * Called by an image picker after an image is added; it only revalidates.
     */
    override fun onAdd(data: ComponentData) {
        println(data)
        checkSubmitStatus()
    }

    override fun onDel(data: ComponentData) {
        println(data)
        checkSubmitStatus()
    }

    /**
     * With no user edit the screen closes at once; otherwise the right button of the dialog closes
     * it without saving.
     */
    override fun onBackPressed() {
        if (userChange) {
            val dialog = XCenterDialog()
                .setTitle("确定退出")
                .setContent("不会保存您已填写的内容！")
                .setLeftBtnTxt("取消")
                .setRightBtnTxt("退出")
                .setRightBtnColor(R.color.red_FF4545)
                .setListener(object : XCenterDialog.OpListener {
                    override fun onClick(isOk: Boolean) {
                        if (isOk) finish()
                    }
                })
            dialog.show(supportFragmentManager)
        } else {
            super.onBackPressed()
        }
    }

    override fun add(imageSelector: MImageSelect) {
        // The selectable count is the remaining slots, e.g. max 9 with 3 images already chosen
        // allows 6 more; the result goes back to the same picker through
        // ImageSelectResultListener.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(imageSelector.data.max - imageSelector.data.value!!.size)
            .isGif(true)
            .isOriginalControl(true)
            .isDirectReturnSingle(true)
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MSandboxFileEngine())
            .forResult(ImageSelectResultListener(imageSelector))
    }

    /**
     * Submit validates the occupation fields first and then the form fields, with tips, and stops
     * at the first failing field because return leaves onClick.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.layout_back) {
            onBackPressed()
        } else if (v?.id == R.id.tv_submit) {
            occupationDatas.forEach {
                if (!check(it, true)) return
            }
            componentDatas.forEach {
                if (!check(it, true)) return
            }
            // The clickable span covers indices 6 to 16 exclusive, which is the bracketed
            // agreement title from 《 to 》.
            val content = SpannableStringBuilder()
            content.append("请阅读并同意《价值圈创作者协议》，" +
                    "同意后将提交您的认证申请。")
            content.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#3D72FF")
                    ds.isUnderlineText = false
                }

                override fun onClick(view: View) {
                    JumpPage.goToH5(this@CreatorAuthFormActivity, StaticValue.MP_RULES, "价值圈创作者协议")
                }
            }, 6, 16, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            val dialog = XCenterDialog()
                .setTitle("创作者协议")
                .setContent(content)
                .setLeftBtnTxt("不同意")
                .setRightBtnTxt("同意并提交")
                .setListener(object : XCenterDialog.OpListener {
                    override fun onClick(isOk: Boolean) {
                        if (isOk) {
                            // 创作者认证申请
                            toSubmint()
                        }
                    }
                })
            dialog.show(supportFragmentManager)
        }
    }

    /**
     * Starts from the disabled background and only switches to enabled when every form field
     * passes; the return inside forEach leaves the whole function on the first failure. The
     * occupation fields are not part of this check.
     */
    private fun checkSubmitStatus(userOp: Boolean = true) {
        if (userOp) userChange = true
        var pass = true
        binding.tvSubmit.setBackgroundResource(R.drawable.bg_btn_selection_disable)
        componentDatas.forEach {
            if (!check(it, false)) {
                pass = false
                return
            }
        }
        if (pass) binding.tvSubmit.setBackgroundResource(R.drawable.bg_btn_selection_enable)
    }

    /**
     * Returns whether one field satisfies its min rule, toasting the reason when showTip is true;
     * a min of 0 or less always passes.
     */
    private fun check(data: ComponentData, showTip: Boolean): Boolean {
        println(data)
        // SWITCH, TEXT, TITLE and GAP always pass, while any unlisted type fails, so such an entry
        // keeps the button disabled and blocks submission.
        when(data.type) {
            "CHECKBOX" -> {
                // 多选
                if (data.min > 0) {
                    println(data.value?.size)
                    // For counted types min is a number of entries, e.g. min 2 with one checked
                    // item fails with the at-least message.
                    if (data.value.isNullOrEmpty()) {
                        if (showTip) ToastUtil.showInfo("${data.label}不能为空")
                        return false
                    } else if (data.value!!.size < data.min) {
                        if (showTip) ToastUtil.showInfo("${data.label}至少选择${data.min}项")
                        return false
                    }
                }
            }
            "INPUT" -> {
                // For INPUT min is a length of the first value, e.g. min 5 with "abc" fails with
                // the at-least message.
                if (data.min > 0) {
                    val title = if (data.labelFixed.isNullOrEmpty()) data.label else data.labelFixed
                    if (data.value.isNullOrEmpty()) {
                        if (showTip) ToastUtil.showInfo("${title}不能为空")
                        return false
                    } else if (data.value!![0].length < data.min) {
                        if (showTip) ToastUtil.showInfo("${title}至少输入${data.min}字")
                        return false
                    }
                }
            }
            "SELECTION" -> {
                if (data.min > 0) {
                    if (data.value.isNullOrEmpty()) {
                        val title = if (data.labelFixed.isNullOrEmpty()) data.label else data.labelFixed
                        if (showTip) ToastUtil.showInfo("${title}不能为空")
                        return false
                    } else if (data.value!!.size < data.min) {
                        if (showTip) ToastUtil.showInfo("${data.label}至少选择${data.min}项")
                        return false
                    }
                }
            }
            "IMAGE" -> {
                if (data.min > 0) {
                    if (data.value.isNullOrEmpty()) {
                        if (showTip) ToastUtil.showInfo("${data.label}不能为空")
                        return false
                    } else if (data.value!!.size < data.min) {
                        if (showTip) ToastUtil.showInfo("${data.label}至少上传${data.min}张图片")
                        return false
                    }
                }
            }
            "SWITCH",
            "TEXT",
            "TITLE",
            "GAP" -> {}
            else -> return false
        }
        return true
    }

    /**
     * Places the bottom bar 90dp above the bottom of the content area, e.g. content height 2000px
     * at density 3 gives a top margin of 2000 - 270 = 1730px.
     */
    private fun adjustLayoutMargin() {
        val params = binding.llBottom.layoutParams as FrameLayout.LayoutParams
        params.topMargin = binding.llContent.measuredHeight - DensityUtils.dip2px(this, 90f)
        binding.llBottom.layoutParams = params
    }

    /**
     * Entry point after agreement; the loading indicator shown here stays up through the image
     * uploads until postForm finishes or an upload fails.
     */
    private fun toSubmint() {
        showLoading()
        val datas = ArrayList<ComponentData>()
        datas.addAll(occupationDatas)
        datas.addAll(componentDatas)
        val list = ArrayList<LNImage>()
        // Rebuilds images from the current values each time: values starting with "http" get the
        // URL in both arguments, others get an empty second argument.
        datas.forEach {
            if (it.type == "IMAGE") {
                it.images = ArrayList()
                it.value?.forEach { url ->
                    if (url.startsWith("http")) it.images!!.add(LNImage(url, url))
                    else it.images!!.add(LNImage(url, ""))
                }
            }
        }
        // Collects the image objects whose netUrl is empty; they are the same instances held in
        // each field's images, so setting their netUrl during upload updates the fields as well.
        datas.forEach {
            if (it.type == "IMAGE") {
                it.images?.forEach { image ->
                    if (image.netUrl.isEmpty()) {
                        list.add(image)
                    }
                }
            }
        }
        println(list)
        // With nothing to upload the form is posted directly; otherwise uploading starts at index
        // 0.
        if (list.isEmpty()) {
            postForm(datas)
        } else {
            uploadImages(list, 0, datas)
        }
    }

    /**
     * Uploads localImages[position] and, on success, calls itself with position + 1, so uploads
     * run one at a time; localImages must not be empty.
     */
    private fun uploadImages(localImages: List<LNImage>, position: Int, datas: List<ComponentData>) {
        println("uploadImages, pos: $position, size: ${localImages.size}")
        val image = localImages[position]
        val file = File(image.localUrl)
        val fileBody = RequestBody.create(MediaType.parse("image/*"), file)
        val body = MultipartBody.Part.createFormData("", file.name, fileBody)
        val map = HashMap<String, String>()
        map["dir"] = "member"
        map["isImage"] = "1"
        ApiClient.create(ApiService::class.java).uploadFile(map, body).enqueue(this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {}

                // A null response still advances the chain, leaving that image's netUrl empty.
                override fun onSuccess(data: OperationResponseBean?) {
                    if (data != null) {
                        Logger.d("XXX", "netUrl: ${data.url}")
                        image.netUrl = data.url
                    }
                    // For 3 images the positions are 0, 1, 2, and postForm runs after position 2
                    // since 2 >= 3 - 1.
                    if (position >= localImages.size - 1) {
                        postForm(datas)
                    } else {
                        uploadImages(localImages, position + 1, datas)
                    }
                }

                // Any failure ends the chain: no further image is uploaded and the form is not
                // posted.
                override fun onFailed(result: BaseResult<*>?) {
                    dismissLoading()
                    showFailMessage("图片上传失败")
                }

                override fun onError(error: ApiException) {
                    showFailMessage("图片上传失败")
                    dismissLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {}
            })
    }

    private fun postForm(datas: List<ComponentData>) {
        // Replaces each image field's values with the netUrl of its images, so the request carries
        // uploaded URLs instead of local paths.
        datas.forEach {
            if (it.type == "IMAGE") {
                it.value?.clear()
                it.images?.forEach { i ->
                    it.value?.add(i.netUrl)
                }
            }
        }
        // Serializes the occupation and form fields together, filtered by CreatorAuthFormAdapter
        // as the exclusion strategy.
        val json = GsonBuilder()
            .setExclusionStrategies(CreatorAuthFormAdapter())
            .create()
            .toJson(datas)
        println("submit===")
        println(json)
        // 创作者认证申请
        ApiClient.create(ApiService::class.java).postAuth(type, json)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                // On success opens the result screen and closes this form.
                override fun onSuccess(data: OperationResponseBean?) {
                    Router.instance.goToCreatorAuthResultActivity(this@CreatorAuthFormActivity, true)
                    finish()
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage(result?.errorMessage)
                }

                override fun onError(error: ApiException) {
                    showFailMessage(error.msg)
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }
            })
    }

    /**
     * Builds the label preview from the job name and organisation: it is empty while either is
     * empty, organisation followed by name when the flag is missing or "false", and only the name
     * otherwise. For example org "A", job "B" and flag "false" give "AB".
     */
    private fun updatePreview() {
        val name = if (occupationDatas[0].value.isNullOrEmpty()) "" else occupationDatas[0].value?.get(0) ?: ""
        val org = if (occupationDatas[1].value.isNullOrEmpty()) "" else occupationDatas[1].value?.get(0) ?: ""
        val isHidden = if (occupationDatas[2].value.isNullOrEmpty()) true
                            else occupationDatas[2].value!![0] == "false"
        val job = org + name
        val txt = if (name.isEmpty() || org.isEmpty()) ""
        else if (isHidden) job else name
        (occupationDatas[2].component as MText).updateTitle(txt)
    }

    /**
     * Hides the keyboard on every touch before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        hideKeyboard()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Closes the screen after logout only if no fields were loaded yet.
     */
    override fun updateLogState() {
        super.updateLogState()
        if (!isLoggedIn() && occupationDatas.isEmpty() && componentDatas.isEmpty()) {
            finish()
        }
    }
}
