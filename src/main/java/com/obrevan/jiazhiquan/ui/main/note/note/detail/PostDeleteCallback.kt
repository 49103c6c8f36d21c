/*
 * Reports a note deletion request to the user through the activity. onStart shows the loading view
 * and onCompleted dismisses it. Neither failure handler nor the success handler dismisses it
 * themselves. Both onError and onFailed show the same failure message.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean

import com.obrevan.jiazhiquan.eventbus.NoteDelEvent

import com.obrevan.jiazhiquan.http.ApiException

import org.greenrobot.eventbus.EventBus

import retrofit2.Call

/** Callback for deleting a post; shows progress and result, then posts a delete event. */
internal class PostDeleteCallback(
    private val activity: VideoNoteDetailActivity,
    private val note: NoteListBean
) : RealCallback<OperationResponseBean>(activity) {

    override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
        activity.dismissLoading()
    }

    override fun onError(error: ApiException) {
        activity.showFailMessage("删除失败")
    }

    override fun onFailed(result: BaseResult<*>?) {
        activity.showFailMessage("删除失败")
    }

    override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
        activity.showLoading()
    }

    override fun onSuccess(bean: OperationResponseBean?) {
        activity.showMessage("删除成功")
        // Posting NoteDelEvent with the note id on the default EventBus lets subscribers drop the
        // deleted note.
        EventBus.getDefault().post(NoteDelEvent(note.id))
    }
}
