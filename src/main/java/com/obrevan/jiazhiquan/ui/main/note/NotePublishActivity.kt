/*
 * Edits and publishes an image or video note. onCreate fills the state (type, noteType, authType,
 * medias, topics, stocks) from a draft or from the intent and MMKV, then draws every section. The
 * topic, stock and cover pickers return their results through static lists or MMKV keys. A
 * choosing flag set before each launch tells onResume which result to read back. publish builds a
 * file list that upload sends one request at a time, collecting URLs in order before createPost
 * sends the note; saveDraft instead copies the files and stores a DraftBean.
 */
package com.obrevan.jiazhiquan.ui.main.note

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.core.util.DelayedRunner
import app.core.util.DraftFileUtils
import app.core.util.JsonUtils
import app.core.util.ToastUtil
import app.draft.db.DraftManager
import app.ui.binding.ActivityNotePublishBinding
import app.ui.binding.ImageSelectBinding
import app.ui.binding.ImageSelectItemBinding
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.calretro.editor.PictureEditActivity
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.CreatePostExtra
import com.obrevan.jiazhiquan.bean.MMedia
import com.obrevan.jiazhiquan.bean.MMedias
import com.obrevan.jiazhiquan.eventbus.DraftEvent
import com.obrevan.jiazhiquan.eventbus.SaveEvent
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.DraftBean
import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean
import com.obrevan.jiazhiquan.ui.main.relation.RelationSearchActivity
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.NotePublishAuthDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.tencent.mmkv.MMKV
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Note editor. The chosen media arrive through MMKV "select_media" (or a whole draft through
 * "draft_data"); the intent carries type, noteType, stockCodes, topicIds, topicNames, extra and
 * fromTopicSelect. Topics come from TopicSelectActivity, stocks and sectors from RelationSearchActivity
 * (its selectedStocks). Publishing uploads every file with uploadFile, then sends createPost with the
 * body as PostContentBean JSON; "草稿" saves the note as a type-0 draft, and leaving a note with
 * content asks to save it.
 */
class NotePublishActivity : BaseActivity<ActivityNotePublishBinding>(), View.OnClickListener {

    /**
     * type and a draft's mediaType hold TYPE_IMAGE or TYPE_VIDEO. EDIT_ID tags picture-editor
     * requests so onImageSaved can pick out its own answers.
     */
    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        private const val EDIT_ID = "note_publish"
        /**
         * Indexed by authType as the auth dialog reports it. showAuth falls back to the first name
         * for an index outside 0..3.
         */
        private val AUTH_NAMES = arrayOf("所有人", "我关注的人", "关注我的人", "关闭评论")
    }

    private var type = TYPE_IMAGE
    /**
     * noteType and authType pass unchanged into drafts; createPost swaps authType values 1 and 3
     * before sending, and noteType is sent as is.
     */
    private var noteType = 1
    private var authType = 0
    /**
     * JSON of a CreatePostExtra taken from the intent, read only by createPost. It is never set
     * when a draft is opened.
     */
    private var extra: String? = null
    /**
     * Non-null only when a draft was opened. saveDraft refills this same bean, and a successful
     * publish deletes it and its folder.
     */
    private var draft: DraftBean? = null
    /**
     * For a video only datas[0] is used, with postPath as its cover. For images each entry is one
     * picture in display order.
     */
    private var medias: MMedias = MMedias(ArrayList())
    private val topics = ArrayList<CircleListBean>()
    private val stocks = ArrayList<StockResponseBean>()
    /**
     * Each flag is set just before its picker is launched and cleared in onResume. This way the
     * shared selection is read back only after returning from that picker, not on every resume.
     */
    private var choosingTopic = false
    private var choosingCover = false
    private var choosingStocks = false
    /**
     * Bound in onCreate to the first child of imageSelect, which holds the picture rows.
     */
    private lateinit var imageBinding: ImageSelectBinding

    override fun createBinding(): ActivityNotePublishBinding = ActivityNotePublishBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val kv = MMKV.defaultMMKV()
        // A draft handed over by the draft screens wins over a fresh selection; the key is taken
        // so that a later publish does not reopen the same draft.
        val draftJson = kv.decodeString("draft_data", null)
        if (!draftJson.isNullOrEmpty()) {
            kv.remove("draft_data")
            val d = JsonUtils.fromJson(draftJson, DraftBean::class.java)
            draft = d
            type = d.mediaType
            noteType = d.noteType
            authType = d.authType
            // Only one topic and one stock can come from a draft, because saveDraft stores just
            // the first of each.
            d.medias?.let { medias = it }
            binding.titleEdit.setText(d.title ?: "")
            binding.contentEdit.setText(d.content ?: "")
            d.topic?.let { topics.add(it) }
            d.stockResponseBean?.let { stocks.add(it) }
        } else {
            type = intent.getIntExtra("type", TYPE_IMAGE)
            noteType = intent.getIntExtra("noteType", noteType)
            extra = intent.getStringExtra("extra")
            // select_media is read but left in MMKV. A missing key or unparsable JSON keeps the
            // empty list.
            kv.decodeString("select_media", null)?.let {
                JsonUtils.fromJson(it, MMedias::class.java)?.let { m -> medias = m }
            }
            if (intent.getBooleanExtra("fromTopicSelect", false)) {
                // Topics picked before this screen opened are copied from TopicSelectActivity's
                // shared list.
                topics.addAll(TopicSelectActivity.selectedTopics)
            }
            val stockCodes = intent.getStringExtra("stockCodes")
            // Stock codes and topic ids or names from the intent are resolved by the server
            // asynchronously, and the labels redraw when the answers arrive.
            if (!stockCodes.isNullOrEmpty()) loadStocks(stockCodes)
            val topicIds = intent.getStringExtra("topicIds")
            val topicNames = intent.getStringExtra("topicNames")
            if (!topicIds.isNullOrEmpty() || !topicNames.isNullOrEmpty()) loadTopics(topicIds, topicNames)
        }
        // Later code reads medias.datas without null checks, so a draft or JSON without the list
        // gets an empty one here.
        if (medias.datas == null) medias.datas = ArrayList()
        imageBinding = ImageSelectBinding.bind(binding.imageSelect.getChildAt(0))
        binding.closeButton.setOnClickListener(this)
        binding.publishText.setOnClickListener(this)
        binding.draftText.setOnClickListener(this)
        binding.topicLayout.setOnClickListener(this)
        binding.contactLayout.setOnClickListener(this)
        binding.authLayout.setOnClickListener(this)
        binding.videoPost.setOnClickListener(this)
        // takeFirstFrame runs after showMedia and may call it again once a first frame has been
        // saved.
        showMedia()
        takeFirstFrame()
        showTopics()
        showStocks()
        showAuth()
    }

    override fun onResume() {
        super.onResume()
        // The topics and stocks are replaced by the pickers' shared lists, so removals made in a
        // picker take effect here too.
        if (choosingTopic) {
            choosingTopic = false
            topics.clear()
            topics.addAll(TopicSelectActivity.selectedTopics)
            showTopics()
        }
        if (choosingStocks) {
            choosingStocks = false
            stocks.clear()
            stocks.addAll(RelationSearchActivity.selectedStocks)
            showStocks()
        }
        if (choosingCover) {
            choosingCover = false
            val kv = MMKV.defaultMMKV()
            val cover = kv.decodeString("video_post", null)
            // The cover applies only if the picker stored one and a video is present. The key is
            // then removed so a later resume does not apply it again.
            if (!cover.isNullOrEmpty() && medias.datas.isNotEmpty()) {
                kv.remove("video_post")
                medias.datas[0].postPath = cover
                showMedia()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> onBackPressed()
            R.id.tv_publish -> publish()
            R.id.tv_draft -> saveDraft()
            R.id.ll_topic -> {
                // The picker's shared list is seeded with the current topics, so it opens with
                // them already chosen; stocks are seeded the same way below.
                TopicSelectActivity.selectedTopics.clear()
                TopicSelectActivity.selectedTopics.addAll(topics)
                choosingTopic = true
                val intent = Intent(this, TopicSelectActivity::class.java)
                intent.putExtra("type", TopicSelectActivity.TYPE_SELECT)
                startActivity(intent)
            }
            R.id.ll_contact -> {
                RelationSearchActivity.selectedStocks.clear()
                RelationSearchActivity.selectedStocks.addAll(stocks)
                choosingStocks = true
                startActivity(Intent(this, RelationSearchActivity::class.java))
            }
            R.id.ll_auth -> {
                val dialog = NotePublishAuthDialog()
                dialog.setListener(object : NotePublishAuthDialog.SelectListener {
                    override fun onSelect(type: Int) {
                        authType = type
                        showAuth()
                    }
                })
                // The dialog opens with the current authType. Its onSelect stores the new index
                // and redraws the label.
                dialog.show(supportFragmentManager, authType)
            }
            R.id.iv_video_post -> {
                if (medias.datas.isNotEmpty()) {
                    // VideoCoverSelectActivity reads the video from MMKV "mmedia", and onResume
                    // reads its answer back from "video_post".
                    MMKV.defaultMMKV().encode("mmedia", JsonUtils.toJson(medias.datas[0]))
                    choosingCover = true
                    startActivity(Intent(this, VideoCoverSelectActivity::class.java))
                }
            }
        }
    }

    override fun onBackPressed() {
        // A blank title and content with no media leave at once. Otherwise the dialog's left
        // button leaves without saving and the right one saves; saveDraft finishes the screen
        // itself once the draft is stored.
        if (binding.titleEdit.text.isNullOrBlank() && binding.contentEdit.text.isNullOrBlank() && medias.datas.isEmpty()) {
            super.onBackPressed()
            return
        }
        val dialog = CenterDialog()
        dialog.setContent("是否保存草稿？")
        dialog.setRightString("保存")
        dialog.setRightDismiss(true)
        dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
            override fun onLeft(view: View) {
                finish()
            }

            override fun onRight(view: View) {
                saveDraft()
            }
        })
        dialog.show(supportFragmentManager, "draft")
    }

    private fun showMedia() {
        if (type == TYPE_VIDEO) {
            binding.videoLayout.visibility = View.VISIBLE
            binding.imageSelect.visibility = View.GONE
            val video = medias.datas.firstOrNull() ?: return
            // A video shows its cover when it has one; otherwise Glide loads the video file
            // itself.
            Glide.with(this).load(video.postPath ?: video.localPath).into(binding.videoPost)
        } else {
            binding.videoLayout.visibility = View.GONE
            binding.imageSelect.visibility = View.VISIBLE
            // The add tile stays hidden, so this screen offers no way to add pictures.
            imageBinding.flAdd.visibility = View.GONE
            // Rows are rebuilt from scratch on every call, which keeps each row's captured
            // position equal to its index. Deleting position 1 of three pictures redraws the list,
            // and the former third picture then gets position 1.
            imageBinding.llContainer.removeAllViews()
            medias.datas.forEachIndexed { position, media ->
                val item = ImageSelectItemBinding.inflate(layoutInflater, imageBinding.llContainer, false)
                item.flAdd.visibility = View.GONE
                Glide.with(this).load(media.localPath).into(item.ivImage)
                // "编辑" opens the picture editor; its SaveEvent puts the edited file in place.
                item.tvEdit.setOnClickListener {
                    val intent = Intent(this, PictureEditActivity::class.java)
                    intent.putExtra(PictureEditActivity.EXTRA_IMAGE_URI, Uri.fromFile(File(media.localPath)))
                    // position and id come back in the SaveEvent and tell onImageSaved which
                    // picture to replace.
                    intent.putExtra("position", position)
                    intent.putExtra("id", EDIT_ID)
                    startActivity(intent)
                }
                item.ivImageDel.setOnClickListener {
                    medias.datas.removeAt(position)
                    showMedia()
                }
                imageBinding.llContainer.addView(item.root)
            }
        }
    }

    /**
     * A video without a chosen cover takes its first frame as the cover (the draft lists show a
     * video by its cover); it is kept in the edit cache.
     */
    private fun takeFirstFrame() {
        val video = medias.datas.firstOrNull()
        if (type != TYPE_VIDEO || video == null || video.postPath != null) return
        // Frame extraction and file writing run off the main thread; only the resulting path is
        // applied on the main thread.
        DelayedRunner.runInBackground {
            val retriever = MediaMetadataRetriever()
            val path = try {
                retriever.setDataSource(video.localPath)
                // Time 0 microseconds asks for the frame at the very start of the video.
                val frame = retriever.getFrameAtTime(0)
                val file = ViewUtils.getEditCachePath(this, "video_post_${System.currentTimeMillis()}.jpg")
                // Any failure, whether a missing frame, a missing cache path, a failed save or an
                // exception, gives null, and the video stays without a cover.
                if (frame != null && file != null && Utils.saveBitmap(frame, File(file))) file else null
            } catch (e: Exception) {
                null
            } finally {
                retriever.release()
            }
            DelayedRunner.runOnMain {
                // A cover chosen in the meantime is not overwritten.
                if (path != null && video.postPath == null) {
                    video.postPath = path
                    showMedia()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageSaved(event: SaveEvent) {
        // Avatar and background saves post SaveEvent too; only the editor's answer carries EDIT_ID.
        if (!event.success || event.id != EDIT_ID || event.position !in medias.datas.indices) return
        // The edited file replaces the entry at the same index, with the new path, width and
        // height.
        medias.datas[event.position] = MMedia(event.path, event.width, event.height)
        showMedia()
    }

    private fun showTopics() {
        // Topics titled A and B show as "#A #B".
        binding.topicText.text = topics.joinToString(" ") { "#" + it.title }
    }

    private fun showStocks() {
        binding.contactText.text = stocks.joinToString(" ") { it.name }
    }

    private fun showAuth() {
        binding.authText.text = AUTH_NAMES.getOrElse(authType) { AUTH_NAMES[0] }
    }

    private fun loadStocks(codes: String) {
        ApiClient.create(ApiService::class.java).getStocksByCodes(codes)
            .enqueue(this, object : RealCallback<List<StockResponseBean>>(this) {
                override fun onSuccess(result: List<StockResponseBean>?) {
                    // The resolved stocks replace the list; failures leave it as it was.
                    stocks.clear()
                    result?.let { stocks.addAll(it) }
                    showStocks()
                }

                override fun onFailed(response: BaseResult<*>?) {}

                override fun onError(e: ApiException?) {}
            })
    }

    private fun loadTopics(ids: String?, names: String?) {
        // Missing ids or names are sent as empty strings.
        ApiClient.create(ApiService::class.java).getTopicsByIdsOrNames(ids ?: "", names ?: "")
            .enqueue(this, object : RealCallback<List<CircleListBean>>(this) {
                override fun onSuccess(result: List<CircleListBean>?) {
                    // Topics already present, such as those copied from TopicSelectActivity, are
                    // kept, and a resolved topic with the same id is skipped.
                    result?.forEach { t -> if (topics.none { it.id == t.id }) topics.add(t) }
                    showTopics()
                }

                override fun onFailed(response: BaseResult<*>?) {}

                override fun onError(e: ApiException?) {}
            })
    }

    /**
     * Copies the media into the draft's own folder (externalFilesDir/draft/<updateTime>) so that
     * clearing the edit cache does not lose them, then stores the draft.
     */
    private fun saveDraft() {
        val author = getAuthor()
        // A draft records its owner's userId, so saving needs a logged-in author.
        if (author == null) {
            showMessage("请先登录")
            return
        }
        // updateTime names the draft's folder and is stored as the draft's time; delDraftNotePath
        // later uses it to find that folder.
        val updateTime = System.currentTimeMillis()
        val dir = DraftFileUtils.instance.getDraftNotePath(updateTime)
        val copied = ArrayList<MMedia>()
        for (m in medias.datas) {
            // Both the picture or video file and a video's cover are copied. A path that cannot be
            // copied keeps pointing at its old place.
            val c = MMedia(copyInto(m.localPath, dir), m.width, m.height, m.duration, m.postPath?.let { copyInto(it, dir) })
            copied.add(c)
        }
        // An opened draft's bean is refilled instead of a new one being built.
        val bean = draft ?: DraftBean()
        bean.type = 0
        bean.userId = author.id
        bean.updateTime = updateTime
        bean.mediaType = type
        bean.title = binding.titleEdit.text.toString()
        bean.content = binding.contentEdit.text.toString()
        bean.noteType = noteType
        bean.authType = authType
        // Only the first topic and the first stock go into the draft; the rest are dropped.
        bean.topic = topics.firstOrNull()
        bean.topicId = topics.firstOrNull()?.id ?: 0
        bean.stockResponseBean = stocks.firstOrNull()
        bean.medias = MMedias(copied)
        DraftManager.getInstance().save(bean)
        DraftFileUtils.instance.clearInvalidDraft()
        // DraftEvent carries the draft's id to EventBus listeners.
        EventBus.getDefault().post(DraftEvent(bean.id))
        ToastUtil.showSuccess("已保存到草稿箱")
        finish()
    }

    private fun copyInto(path: String?, dir: String): String? {
        // Null or empty paths are returned as they are.
        if (path.isNullOrEmpty()) return path
        val src = File(path)
        // A missing source, or one already inside this folder, keeps its path.
        if (!src.exists() || src.absolutePath.startsWith(dir)) return path
        var dst = File(dir, src.name)
        var n = 1
        // Name clashes get a counter prefix: if a.jpg exists the copy becomes 1_a.jpg, then
        // 2_a.jpg.
        while (dst.exists()) dst = File(dir, "${n++}_${src.name}")
        // A failed copy falls back to the original path.
        return if (DraftFileUtils.instance.copyFile(src, dst)) dst.absolutePath else path
    }

    private fun publish() {
        val title = binding.titleEdit.text.toString().trim()
        // The title is required after trimming; the content may be empty.
        if (title.isEmpty()) {
            showMessage("请输入标题")
            return
        }
        if (medias.datas.isEmpty()) {
            showMessage(if (type == TYPE_VIDEO) "请选择视频" else "请选择图片")
            return
        }
        showLoading()
        // Files go up one at a time: each image, or the video and then its cover.
        val files = ArrayList<String>()
        // A video note uploads at most two files: the video at index 0 and, if one exists, its
        // cover at index 1.
        if (type == TYPE_VIDEO) {
            files.add(medias.datas[0].localPath)
            medias.datas[0].postPath?.let { files.add(it) }
        } else {
            medias.datas.forEach { files.add(it.localPath) }
        }
        // The chain starts at position 0 with an empty URL list. The loading dialog stays up until
        // createPost ends or an image upload fails.
        upload(files, 0, ArrayList())
    }

    private fun upload(files: List<String>, position: Int, urls: ArrayList<String>) {
        // Past the last file every URL is in, in the same order as files, and the note is sent.
        if (position >= files.size) {
            createPost(urls)
            return
        }
        val file = File(files[position])
        val isImage = type != TYPE_VIDEO || position > 0
        val requestFile = RequestBody.create(MediaType.parse(if (isImage) "image/*" else "video/*"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val params = HashMap<String, String>()
        params["dir"] = "post"
        params["isImage"] = if (isImage) "1" else "0"
        ApiClient.create(ApiService::class.java).uploadFile(params, part)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(result: OperationResponseBean?) {
                    // A missing URL is kept as an empty string so later URLs stay at the index of
                    // their file.
                    urls.add(result?.url ?: "")
                    // The next file is sent only after this one succeeds, so a failure stops the
                    // chain and nothing is posted.
                    upload(files, position + 1, urls)
                }

                override fun onFailed(response: BaseResult<*>?) {
                    uploadFailed()
                }

                override fun onError(e: ApiException?) {
                    uploadFailed()
                }
            })
    }

    private fun uploadFailed() {
        if (type == TYPE_VIDEO) {
            // Video failures go to UploadFailedRunnable on the UI thread; image failures end the
            // chain here with a message.
            runOnUiThread(UploadFailedRunnable(this))
        } else {
            dismissLoading()
            showMessage("图片上传失败")
        }
    }

    private fun createPost(urls: List<String>) {
        val text = binding.contentEdit.text.toString()
        val content = PostContentBean()
        val detail = ArrayList<PostContentBean.Detail>()
        val textBlock = PostContentBean.Detail()
        // The body always starts with one text block of type 0 holding the content, even when it
        // is empty.
        textBlock.type = 0
        textBlock.content = text
        detail.add(textBlock)
        if (type == TYPE_VIDEO) {
            val video = PostContentBean.Video()
            video.url = urls[0]
            // thumbnail is null when the video had no cover to upload.
            video.thumbnail = urls.getOrNull(1)
            video.width = medias.datas[0].width
            video.height = medias.datas[0].height
            content.video = video
        } else {
            // Image blocks of type 1 follow in upload order. urls[i] belongs to medias.datas[i],
            // because publish queued the pictures in that order.
            urls.forEachIndexed { i, url ->
                val block = PostContentBean.Detail()
                block.type = 1
                block.content = url
                block.width = medias.datas[i].width
                block.height = medias.datas[i].height
                detail.add(block)
            }
        }
        content.detail = detail
        val title = binding.titleEdit.text.toString().trim()
        // Topic titles and stock codes are joined by commas: topics A and B give "A,B".
        val topicNames = topics.joinToString(",") { it.title }
        val codes = stocks.joinToString(",") { it.code }
        // The comment choice of the dialog swaps 1 and 3 against the server's values.
        val permission = when (authType) { 1 -> 3; 3 -> 1; else -> authType }
        val api = ApiClient.create(ApiService::class.java)
        // An extra that parses adds sync2Diary and activityId through the longer createPost;
        // without one the plain call is used.
        val postExtra = extra?.let { JsonUtils.fromJson(it, CreatePostExtra::class.java) }
        val call = if (postExtra != null) {
            api.createPost(title, noteType, topicNames, JsonUtils.toJson(content), codes, permission,
                postExtra.sync2Diary, postExtra.activityId)
        } else {
            api.createPost(title, noteType, topicNames, JsonUtils.toJson(content), codes, permission)
        }
        call.enqueue(this, object : RealCallback<OperationResponseBean>(this) {
            override fun onSuccess(result: OperationResponseBean?) {
                dismissLoading()
                // A published draft is no longer needed. Its record and its folder, found by
                // updateTime, are deleted, and listeners are told through DraftEvent.
                draft?.let {
                    DraftManager.getInstance().delete(it)
                    DraftFileUtils.instance.delDraftNotePath(it.updateTime)
                    EventBus.getDefault().post(DraftEvent(it.id))
                }
                // The shared topic selection is emptied so the next note does not start with these
                // topics.
                TopicSelectActivity.selectedTopics.clear()
                ToastUtil.showSuccess("发布成功")
                finish()
            }

            override fun onFailed(response: BaseResult<*>?) {
                dismissLoading()
                // The server's errorMessage is shown when present, otherwise 发布失败.
                showMessage(response?.errorMessage ?: "发布失败")
            }

            override fun onError(e: ApiException?) {
                dismissLoading()
                showMessage("发布失败")
            }
        })
    }
}
