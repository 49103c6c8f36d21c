/*
 * Fills one recommended-user cell from an AuthorBean. setData loads the avatar, sets the name and
 * the follow button state, and wires the two taps. The cell never changes its own follow state; it
 * posts an event and leaves the update to whatever handles NoteActionEvent.
 */
package com.obrevan.jiazhiquan.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.core.util.FollowHelper
import app.ui.binding.UserRecommendBinding2
import com.bumptech.glide.Glide
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * One recommended user in a row of five (recommend and follow feeds): avatar, name and the
 * follow button. Following goes through the app-wide NoteActionEvent (type 0).
 */
class UserRecommendView(context: Context) : LinearLayout(context) {

    private val binding = UserRecommendBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        // Zero width with weight 1 makes the cells in a horizontal row share its width equally, so
        // five cells each take a fifth.
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    fun setData(user: AuthorBean) {
        // Shows the placeholder while loading and the default head if the load fails.
        Glide.with(this).load(user.headImage).placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default).into(binding.ivHead)
        binding.tvNickName.text = user.alias
        FollowHelper.getInstance().setFocusStatus(binding.tvUserFocus, user.focused, user.isFan)
        binding.container.setOnClickListener { JumpPage.goToHomePage(context, user.id) }
        binding.tvUserFocus.setOnClickListener {
            if (!Utils.isLog()) {
                JumpPage.goToOneKeyLog(context)
                return@setOnClickListener
            }
            // The third argument is the target state: focused 1 asks for 0, and any other value
            // asks for 1.
            EventBus.getDefault().post(NoteActionEvent(0, user.id, if (user.focused == 1) 0 else 1))
        }
    }
}
