package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.draft.db.DraftManager
import app.ui.find.ImageSourceDialog
import app.core.util.JsonUtils
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.bean.MMedia
import com.obrevan.jiazhiquan.bean.MMedias
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.ui.h5.H5Activity
import com.obrevan.jiazhiquan.ui.main.MainActivity3
import com.obrevan.jiazhiquan.ui.main.activity.ActivityRewardSearchActivity
import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity
import com.obrevan.jiazhiquan.ui.main.creator.CreatorActivity
import com.obrevan.jiazhiquan.ui.main.creator.income.CashoutHistoryActivity
import com.obrevan.jiazhiquan.ui.main.creator.income.CashoutHistoryDetailActivity
import com.obrevan.jiazhiquan.ui.main.creator.income.IncomeAccountActivity
import com.obrevan.jiazhiquan.ui.main.help.HelpActivity
import com.obrevan.jiazhiquan.ui.main.home3.InfoActivity
import com.obrevan.jiazhiquan.ui.main.home3.PointActivity
import com.obrevan.jiazhiquan.ui.main.mine.CreatorAuthActivity
import com.obrevan.jiazhiquan.ui.main.mine.CreatorAuthResultActivity
import com.obrevan.jiazhiquan.ui.main.mine.ReportActivity
import com.obrevan.jiazhiquan.ui.main.mine.UserHome2Activity
import com.obrevan.jiazhiquan.ui.main.mine.draft.DraftActivity2
import com.obrevan.jiazhiquan.ui.main.mine.score.ScoreActivity
import com.obrevan.jiazhiquan.ui.main.my.info.LabelSettingActivity
import com.obrevan.jiazhiquan.ui.main.my.info.MyInfoActivity
import com.obrevan.jiazhiquan.ui.main.note.NotePublishActivity
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.obrevan.jiazhiquan.util.StaticValue
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
/**
 * Every method only builds and fires an Intent, so any instance behaves the same as the
 * companion's shared one.
 */
class Router {

    /**
     * Looks up a help entry by code in NoteReadCache.helpCodes and opens it. It returns silently
     * when the cache is null or empty, or when no entry's code equals the given one.
     */
    fun gotoHelpByCode(context: Context, code: String) {
        val helpCodes = NoteReadCache.helpCodes
        if (helpCodes.isNullOrEmpty()) {
            return
        }
        val codeInfo = helpCodes.find {
            code == it.code
        } ?: return
        // For "DETAIL" entries, actionData is appended to StaticValue.HELP_DETAIL and the result
        // opens as a web page. For any other action type, actionData is passed to HelpActivity as
        // the category id.
        if (codeInfo.actionType == "DETAIL") {
            gotoH5Url(context, "", StaticValue.HELP_DETAIL + codeInfo.actionData)
        } else {
            val intent = Intent(context, HelpActivity::class.java)
            intent.putExtra("categoryId", codeInfo.actionData)
            context.startActivity(intent)
        }
    }

    /**
     * 跳转图片笔记详情
     * @param imagePos 查看图片指定的位置
     */
    fun gotoImageNoteDetail(start: Context, note: NoteListBean, imagePos: Int) {
        // Passes videoType 0, no user id and no comment scroll, so only the image position differs
        // from a plain detail call.
        gotoNoteDetail(start, note, 0, "", false, imagePos)
    }

    /**
     * 跳转笔记详情
     *
     */
    fun gotoNoteDetail(start: Context, note: NoteListBean, videoType: Int, userId: String, toComment: Boolean = false) {
        // Same as the full overload, with imagePos fixed at 0.
        gotoNoteDetail(start, note, videoType, userId, toComment, 0)
    }

    fun gotoNoteDetail(start: Context, note: NoteListBean, videoType: Int, userId: String, toComment: Boolean = false, imagePos: Int) {
        // The video flag comes from note.type: only type 1 counts as video, and any other value
        // opens an image screen.
        gotoNoteDetail(start, note.id, note.categoryType, note.type == 1, videoType, userId, toComment, imagePos)
    }

    /**
     * 跳转帖子详情
     */
    fun gotoNoteDetail(start: Context, note: NoteListBean, videoType: Int, toComment: Boolean = false) {
        // Leaves out the user id (passes "") and keeps the default image position of 0.
        gotoNoteDetail(start, note, videoType, "", toComment)
    }

    fun gotoNoteDetail(start: Context, note: NoteListBean, toComment: Boolean = false) {
        // Uses videoType 0 for callers that have no video context.
        gotoNoteDetail(start, note, 0, toComment)
    }

    /**
     * 跳转内容详情
     */
    fun gotoNoteDetail(start: Context, id: String?, categoryType: Int, isVideo: Boolean) {
        // Entry point for callers that hold only an id, such as parsed links. All optional extras
        // take neutral values.
        gotoNoteDetail(start, id, categoryType, isVideo, 0, "", false, 0)
    }

    /**
     * 跳转内容详情
     */
    private fun gotoNoteDetail(start: Context, id: String?, categoryType: Int, isVideo: Boolean, videoType: Int, userId: String, toComment: Boolean, imagePos: Int) {
        // Every public detail overload ends here, so extras added below reach all four detail
        // screens.
        println("id: $id, categoryType: $categoryType, isVideo: $isVideo")
        // categoryType 0 and 2 go to the info detail screens, and every other value goes to the
        // note detail screens. Example: categoryType 1 with isVideo true gives
        // VideoNoteDetailActivity with "type" set to videoType.
        val intent: Intent = if (categoryType == 0 || 2 == categoryType) {
            if (isVideo) {
                Intent(start, VideoInfoDetailActivity::class.java)
            } else {
                Intent(start, ImageInfoDetailActivity::class.java)
            }
        } else {
            if (isVideo) {
                val video = Intent(start, VideoNoteDetailActivity::class.java)
                // Only the video note screen receives videoType; the other three screens get no
                // "type" extra.
                video.putExtra("type", videoType)
                video
            } else {
                Intent(start, ImageNoteDetailActivity::class.java)
            }
        }
        intent.putExtra("id", id)
        // userId is added only when non-empty, so the receiving screen sees the extra missing
        // rather than blank.
        if (userId.isNotEmpty()) {
            intent.putExtra("userId", userId)
        }
        //打开评论区
        if (toComment) {
            intent.putExtra("scrollToComment", true)
        }
        // imagePos is always set, and it is 0 when the caller gave none.
        intent.putExtra("imagePos", imagePos)
        start.startActivity(intent)
    }

    fun goToUserHomePage(start: Context, userId: String) {
        val intent = Intent(start, UserHome2Activity::class.java)
        // No check on userId; an empty string is passed through as is.
        intent.putExtra("userId", userId)
        start.startActivity(intent)
    }

    fun gotoH5Url(context: Context, title: String?, url: String?) {
        // A null or empty url does nothing at all.
        if (url.isNullOrEmpty()) {
            return
        }
        val intent = Intent(context, H5Activity::class.java)
        intent.putExtra("url", url)
        // A null or empty title becomes "", so the "name" extra is never null.
        intent.putExtra("name", if (title.isNullOrEmpty()) "" else title)
        context.startActivity(intent)
    }

    fun goToCreatorAuthActivity(context: Context) {
        val intent = Intent(context, CreatorAuthActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * tip defaults to "", so the "tip" extra is always present.
     */
    fun goToCreatorAuthResultActivity(context: Context, result: Boolean, tip: String = "") {
        val intent = Intent(context, CreatorAuthResultActivity::class.java)
        intent.putExtra("result", result)
        intent.putExtra("tip", tip)
        context.startActivity(intent)
    }

    fun goToLabelSettingActivity(context: Context) {
        val intent = Intent(context, LabelSettingActivity::class.java)
        context.startActivity(intent)
    }

    fun goToTopicDetail(context: Context, id: Int) {
        val intent = Intent(context, CircleDetailActivity::class.java)
        // The id travels as an Int extra; the topic branch of gotoUrl converts its string id to
        // match.
        intent.putExtra("id", id)
        context.startActivity(intent)
    }

    fun gotoUrl(context: Context, url: String?, userId: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        println("url: $url");
        try {
            // Each branch tests a prefix, so trailing path or query text still matches. The first
            // matching branch wins, and an app path matching none of them does nothing.
            if (url.startsWith("app://")) {
                val app_url = url.substring("app://".length)
                when {
                    app_url.startsWith("index") -> {
                        // Bare "index", or "index/" followed by an unknown sub-path, falls back to
                        // the main screen with only "toIndex". Only "activities" also adds a
                        // subType.
                        if (app_url.startsWith("index/")) {
                            val index_url = app_url.substring("index/".length)
                            if (index_url.startsWith("news")) {
                                context.startActivity(Intent(context, InfoActivity::class.java))
                            } else if (index_url.startsWith("standpoints")) {
                                context.startActivity(Intent(context, PointActivity::class.java))
                            } else if (index_url.startsWith("activities")) {
                                val intent = Intent(context, MainActivity3::class.java)
                                intent.putExtra("type", "toIndex")
                                intent.putExtra("subType", "activities")
                                context.startActivity(intent)
                            } else {
                                val intent = Intent(context, MainActivity3::class.java)
                                intent.putExtra("type", "toIndex")
                                context.startActivity(intent)
                            }
                        } else {
                            val intent = Intent(context, MainActivity3::class.java)
                            intent.putExtra("type", "toIndex")
                            context.startActivity(intent)
                        }
                    }
                    app_url.startsWith("community") -> {
                        // The Intent is built before the sub-path is checked, so an unknown
                        // sub-path still opens the community tab, just without a subType.
                        val intent = Intent(context, MainActivity3::class.java)
                        intent.putExtra("type", "toCommunity")
                        if (app_url.startsWith("community/")) {
                            val community_url = app_url.substring("community/".length)
                            if (community_url.startsWith("diary")) {
                                intent.putExtra("subType", "diary")
                            } else if (community_url.startsWith("focus")) {
                                intent.putExtra("subType", "focus")
                            } else if (community_url.startsWith("img")) {
                                intent.putExtra("subType", "img")
                            } else if (community_url.startsWith("video")) {
                                intent.putExtra("subType", "video")
                            }
                        }
                        context.startActivity(intent)
                    }
                    app_url.startsWith("notifications") -> {
                        val intent = Intent(context, MainActivity3::class.java)
                        // Opens the main screen on the message tab. No extra beyond the tab type
                        // is added for any sub-path.
                        intent.putExtra("type", "toMessage")
                        if (app_url.startsWith("notifications/")) {
                            val message_url = app_url.substring("notifications/".length)
                        }
                        context.startActivity(intent)
                    }
                    app_url.startsWith("mine") -> {
                        // Bare "mine" opens the main screen on the "toMy" tab. "mine/" with an
                        // unrecognized sub-path starts nothing.
                        if (app_url.startsWith("mine/")) {
                            val mine_url = app_url.substring("mine/".length)
                            if (mine_url.startsWith("info")) {
                                context.startActivity(Intent(context, MyInfoActivity::class.java))
                            } else if (mine_url.startsWith("points")) {
                                context.startActivity(Intent(context, ScoreActivity::class.java))
                            } else if (mine_url.startsWith("creator")) {
                                context.startActivity(Intent(context, CreatorActivity::class.java))
                            } else if (mine_url.startsWith("feedback")) {
                                context.startActivity(Intent(context, ReportActivity::class.java))
                            }
                        } else {
                            val intent = Intent(context, MainActivity3::class.java)
                            intent.putExtra("type", "toMy")
                            context.startActivity(intent)
                        }
                    }
                    app_url.startsWith("personalPage") -> {
                        val uri = Uri.parse(url)
                        val id = uri.getQueryParameter("id")
                        if (!id.isNullOrEmpty()) {
                            val intent = Intent(context, UserHome2Activity::class.java)
                            intent.putExtra("userId", id)
                            context.startActivity(intent)
                        }
                    }
                    app_url.startsWith("topic/detail") -> {
                        val uri = Uri.parse(url)
                        val id = uri.getQueryParameter("id")
                        if (!id.isNullOrEmpty()) {
                            val intent = Intent(context, CircleDetailActivity::class.java)
                            // toInt throws NumberFormatException for a non-numeric id. The catch
                            // at the end absorbs it, so the link is dropped.
                            intent.putExtra("id", id.toInt())
                            context.startActivity(intent)
                        }
                    }
                    app_url.startsWith("postDetail") -> {
                        val uri = Uri.parse(url)
                        val id = uri.getQueryParameter("id")
                        val categoryType = uri.getQueryParameter("categoryType")
                        val hasVideo = uri.getQueryParameter("hasVideo")
                        if (!id.isNullOrEmpty() && !categoryType.isNullOrEmpty() && !hasVideo.isNullOrEmpty()) {
                            gotoNoteDetail(context, id, categoryType.toInt(), hasVideo == "1")
                        }
                    }
                    app_url.startsWith("publish") -> {
                        val uri = Uri.parse(url)
                        val isImage = app_url.contains("/image")
                        val isVideo = app_url.contains("/video")
                        val primaryType = uri.getQueryParameter("primaryType")
                        val stockCodes = uri.getQueryParameter("stockCodes")
                        val topicIds = uri.getQueryParameter("topicIds")
                        val topicNames = uri.getQueryParameter("topicNames")
                        val intent = Intent(context, NotePublishActivity::class.java)
                        // Each query value is copied only when present. A primaryType that does
                        // not parse as an Int aborts the whole link through the catch, and no
                        // picker opens.
                        if (!primaryType.isNullOrEmpty()) {
                            intent.putExtra("noteType", primaryType.toInt())
                        }
                        if (!stockCodes.isNullOrEmpty()) {
                            intent.putExtra("stockCodes", stockCodes)
                        }
                        if (!topicIds.isNullOrEmpty()) {
                            intent.putExtra("topicIds", topicIds)
                        }
                        if (!topicNames.isNullOrEmpty()) {
                            intent.putExtra("topicNames", topicNames)
                        }
                        if (isImage) {
                            choiceImage(context, intent)
                        } else if (isVideo) {
                            choiceVideo(context, intent)
                        } else {
                            //弹窗选择类型
                            val dialog = ImageSourceDialog()
                            // The draft count is shown only when a user id is given. The per-user
                            // count from DraftManager is narrowed to Int.
                            if (!userId.isNullOrEmpty()) {
                                val size = DraftManager.getInstance().countByUser(userId).toInt()
                                dialog.setDraftCount(size)
                            }
                            dialog.setOnSelectListener(object : ImageSourceDialog.OnSelectListener {
                                // Tag 1 opens the video picker, tag 2 the image picker and tag 3
                                // the draft list; any other tag does nothing. Both pickers reuse
                                // the Intent prepared above, so the query extras carry through.
                                override fun onSelect(tag: Int) {
                                    if (tag == 1) {
                                        choiceVideo(context, intent)
                                    } else if (tag == 2) {
                                        choiceImage(context, intent)
                                    } else if (tag == 3) {
                                        context.startActivity(Intent(context, DraftActivity2::class.java))
                                    }
                                }
                            })
                            // The cast needs a FragmentActivity context. With any other context,
                            // the ClassCastException is caught below and no dialog appears.
                            dialog.show((context as FragmentActivity).getSupportFragmentManager()) //显示 Fragment
                        }
                    }
                    app_url.startsWith("balance") -> {
                        if (app_url.startsWith("balance/")) {
                            val balance_url = app_url.substring("balance/".length)
                            // "details" must be tested before "detail", because every string
                            // starting with "details" also starts with "detail". Swapping the two
                            // would send the history list link into the single-record branch.
                            if (balance_url.startsWith("details")) {
                                context.startActivity(Intent(context, CashoutHistoryActivity::class.java))
                            } else if (balance_url.startsWith("detail")) {
                                val uri = Uri.parse(url)
                                val id = uri.getQueryParameter("id")
                                // A missing id falls back to IncomeAccountActivity, the same
                                // screen as an unknown sub-path or bare "balance".
                                if (!id.isNullOrEmpty()) {
                                    val intent = Intent(context, CashoutHistoryDetailActivity::class.java)
                                    intent.putExtra("id", id)
                                    context.startActivity(intent)
                                } else {
                                    context.startActivity(Intent(context, IncomeAccountActivity::class.java))
                                }
                            } else {
                                context.startActivity(Intent(context, IncomeAccountActivity::class.java))
                            }
                        } else {
                            context.startActivity(Intent(context, IncomeAccountActivity::class.java))
                        }
                    }
                    app_url.startsWith("activity/rewards") -> {
                        val uri = Uri.parse(url)
                        // activityName is passed as is and is null when the parameter is absent.
                        val name = uri.getQueryParameter("activityName")
                        val intent = Intent(context, ActivityRewardSearchActivity::class.java)
                        intent.putExtra("activityName", name)
                        context.startActivity(intent)
                    }
                }
            } else if (url.startsWith("http")) {
                // The "http" prefix also covers "https". The page opens with an empty title.
                val intent = Intent(context, H5Activity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("name", "")
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Covers failed number conversions and the dialog cast. Failures are only printed, and
            // the caller gets no signal.
            e.printStackTrace()
        }
    }

    private fun choiceImage(context: Context, intent: Intent) {
        // Opens the gallery for up to nine images, with camera, GIFs, an original-size option,
        // compression and sandbox copying. The publish screen starts only when a result arrives.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .isGif(true)
                .isOriginalControl(true)
                .isDirectReturnSingle(true)
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MSandboxFileEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(images: ArrayList<LocalMedia>) {
                        // Each picked item becomes an MMedia holding its available path and pixel
                        // size, in the order the picker returned them.
                        val medias: MutableList<MMedia> = ArrayList()
                        for (i in images.indices) {
                            val media = images[i]
                            val path = media.getAvailablePath()
                            println("图片地址：$path")
                            println("imageWidth: " + media.width + ", imageHeight: " + media.height)
                            medias.add(MMedia(path, media.width, media.height))
                        }
                        val medias_json = MMedias(medias)
                        // The list goes through MMKV as JSON, not through the Intent. It is
                        // written before startActivity, so it is already stored when the publish
                        // screen starts. Both pickers write the same key, so each pick replaces
                        // the last.
                        MMKV.defaultMMKV().encode("select_media", JsonUtils.toJson(medias_json))
                        // Marks image mode on the same Intent that already holds the query extras
                        // set in gotoUrl.
                        intent.putExtra("type", NotePublishActivity.TYPE_IMAGE)
                        context.startActivity(intent)
                    }

                    // Cancelling starts nothing and leaves the stored selection as it was.
                    override fun onCancel() {}
                })
    }

    private fun choiceVideo(context: Context, intent: Intent) {
        // Allows a single video, then checks its length and shape before anything is stored or
        // started.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofVideo())
                .isDisplayCamera(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Only the first item is read, matching the limit of one.
                        val media = result[0]
                        val duration = media.getDuration()
                        // Duration is in milliseconds, and the accepted range is 5000 to 600000
                        // inclusive. Example: 4900 ms is rejected with a failure toast, while
                        // exactly 600000 ms passes.
                        if (duration < 5 * 1000) {
                            ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, "视频时长不能小于5秒钟")
                            return
                        }
                        if (duration > 600 * 1000) {
                            ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, "视频时长不能大于10分钟")
                            return
                        }
                        //长边与短边之比不能超过 2.3333333（即 21:9），否则为不支持
                        if (media.width > media.height) { //横屏的情况
                            // Checks the long side over the short side. Example: 2560x1080 gives
                            // about 2.37, which is above 2.3333333 and rejected, while 1920x1080
                            // gives about 1.78 and passes. Square and portrait videos take the
                            // else branch.
                            if (media.width * 1.0f / media.height > 2.3333333f) {
                                ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, "暂不支持该尺寸的视频")
                                return
                            }
                        } else {
                            if (media.height * 1.0f / media.width > 2.3333333f) {
                                ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, "暂不支持该尺寸的视频")
                                return
                            }
                        }
                        val videoPath = media.getRealPath()
                        println("选择的视频地址为：$videoPath")
                        println("时常：$duration")
                        println("videoWidth: " + media.width + ", videoHeight: " + media.height)
                        // Unlike the image entries, this MMedia also carries the duration.
                        val videoMedia = MMedia(videoPath, media.width, media.height, duration)
                        val videos = MMedias(listOf(videoMedia))
                        // Written under the same "select_media" key as images, replacing any
                        // earlier image selection.
                        MMKV.defaultMMKV().encode("select_media", JsonUtils.toJson(videos))
                        intent.putExtra("type", NotePublishActivity.TYPE_VIDEO)
                        context.startActivity(intent)
                    }

                    // Cancelling leaves both the Intent and MMKV untouched.
                    override fun onCancel() {}
                })
    }

    companion object {
        /**
         * A shared, stateless instance. It is declared var, so any code can replace it.
         */
        var instance = Router()
    }
}
