/*
 * Turns the publish dialog's choice code into an action on the given TrendsPublishActivity: 1
 * opens the video picker, 2 the image picker and 3 the drafts screen. Any other code does nothing.
 */
package com.obrevan.jiazhiquan.ui.main.circle

import android.content.Intent
import app.ui.find.ImageSourceDialog as PublishSelectDialog
import com.obrevan.jiazhiquan.ui.main.mine.draft.DraftActivity2

class TrendsPublishSelectListener(private val activity: TrendsPublishActivity) :
    PublishSelectDialog.OpListener {
    override fun onSelect(type: Int) {
        when (type) {
            1 -> {
                //视频
                TrendsPublishActivity.triggerChoiceVideo(activity)
            }

            2 -> {
                //图片
                TrendsPublishActivity.triggerChoiceImage(activity)
            }

            3 -> {
                //草稿
                activity.startActivity(Intent(activity, DraftActivity2::class.java))
            }
        }
    }
}
