/*
 * Keeps the observable fields for the tasks screen header (level background, name, avatar, level
 * badge and progress bar) and loads the task list. refresh starts two independent loads: a
 * user-info update through PersonalInformationModel and getTaskList through request. Each success
 * callback notifies the adapters and calls show, which copies userInfo into the fields. Only the
 * user-info callback replaces userInfo, so if the task list arrives first, the header is redrawn
 * with the older user data.
 */
package com.briritra.live.ui.my.tasks

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.lmjsty.jisutiyu.R
import com.briritra.live.LiveApp
import com.briritra.live.base.BaseViewModel
import com.briritra.live.base.LoadingRecyclerAdapter
import com.briritra.live.data.MyUserInstance
import com.briritra.live.entity.UserRegistBean
import com.briritra.live.ui.my.personal.PersonalInformationModel

class TasksViewModel : BaseViewModel() {
    /**
     * Obtained on the first refresh from that call's owner and reused afterwards, so owners passed
     * in later calls are ignored.
     */
    private var userInfoVM: PersonalInformationModel? = null
    val levelBg: ObservableField<Int> = ObservableField(R.mipmap.bg_tasks_top_level_1_5)
    val userName: ObservableField<String> = ObservableField("Loading..")
    val userAvatar: ObservableField<String> = ObservableField("")
    val userLevel: ObservableField<Int> = ObservableField(0)
    var levelProgressMax: ObservableField<Int> = ObservableField(100)
    var levelProgress: ObservableField<Int> = ObservableField(50)
    var levelImage: ObservableField<Drawable> = ObservableField(
        ResourcesCompat.getDrawable(
            LiveApp.context.resources,
            R.mipmap.level_1, null
        )
    )
    /**
     * Starts as the stored user and is replaced only in the updateUserInfo callback.
     */
    var userInfo: UserRegistBean = MyUserInstance.getUserinfo()

    /**
     * An upgrade_point of 0 selects the top-level message. Otherwise, with point 150,
     * upgrade_point 200 and level 4, the text ends with a 50-point gap to LV5.
     */
    fun getProgressText(): CharSequence? = if (userInfo.upgrade_point == 0) {
        "恭喜您~已经升级至最高等级LV${userInfo.level}"
    } else {
        "${levelProgress.get()}/${levelProgressMax.get()}(还需要${userInfo.upgrade_point - userInfo.point}经验值升级到LV${userInfo.level + 1})"
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(owner: ViewModelStoreOwner, itemAdapter: TasksItemAdapter?, loadingRecyclerAdapter: LoadingRecyclerAdapter?, headerAdapter: TasksHeaderAdapter) {
        if (userInfoVM == null) {
            userInfoVM = ViewModelProvider(owner)[PersonalInformationModel::class.java]
        }
        userInfoVM?.updateUserInfo {
            this@TasksViewModel.userInfo = MyUserInstance.getUserinfo()
            headerAdapter.notifyDataSetChanged()
            this@TasksViewModel.show()
        }

        // Neither request waits for the other, so the two callbacks can arrive in either order.
        request({
            getTaskList()
        }, { tasks ->
            itemAdapter?.setTasks(tasks)
            itemAdapter?.notifyDataSetChanged()
            loadingRecyclerAdapter?.notifyDataSetChanged()
            headerAdapter.notifyDataSetChanged()
            show()
        })
    }

    fun show() {
        // Levels share backgrounds in groups of five, with 0 joining 1–5; any level outside 0..15,
        // negatives included, gets the 16–20 background.
        val levelBgRes = when (userInfo.level) {
            in 0..5 -> R.mipmap.bg_tasks_top_level_1_5
            in 6..10 -> R.mipmap.bg_tasks_top_level_6_10
            in 11..15 -> R.mipmap.bg_tasks_top_level_11_15
            else -> R.mipmap.bg_tasks_top_level_16_20
        }
        levelBg.set(levelBgRes)
        userName.set(userInfo.nick_name)
        userAvatar.set(userInfo.avatar)
        userLevel.set(userInfo.level)
        // For example, upgrade_point 200, point 150 and process 50 give a maximum of 100 with
        // progress 50.
        levelProgressMax.set(userInfo.upgrade_point - (userInfo.point - userInfo.process))
        levelProgress.set(userInfo.process)
        // Levels 0 through 19 each have their own badge; 20 and above, and negatives, use
        // level_20.
        val resId = when (userInfo.level) {
            0 -> R.mipmap.level_0
            1 -> R.mipmap.level_1
            2 -> R.mipmap.level_2
            3 -> R.mipmap.level_3
            4 -> R.mipmap.level_4
            5 -> R.mipmap.level_5
            6 -> R.mipmap.level_6
            7 -> R.mipmap.level_7
            8 -> R.mipmap.level_8
            9 -> R.mipmap.level_9
            10 -> R.mipmap.level_10
            11 -> R.mipmap.level_11
            12 -> R.mipmap.level_12
            13 -> R.mipmap.level_13
            14 -> R.mipmap.level_14
            15 -> R.mipmap.level_15
            16 -> R.mipmap.level_16
            17 -> R.mipmap.level_17
            18 -> R.mipmap.level_18
            19 -> R.mipmap.level_19
            else -> R.mipmap.level_20
        }
        levelImage.set(
            ResourcesCompat.getDrawable(
                LiveApp.context.resources,
                resId, null
            )
        )
    }

    /**
     * The result is nullable because ObservableField.get is, even though levelBg starts with a
     * value and show always sets one.
     */
    fun getBgRes(): Int? {
        return levelBg.get()
    }
}
