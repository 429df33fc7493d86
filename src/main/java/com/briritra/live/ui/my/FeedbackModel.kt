package com.briritra.live.ui.my

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briritra.live.base.BaseViewModel
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse

/** Sends the user's feedback. */
class FeedbackModel : BaseViewModel() {
    private val feedbackData = MutableLiveData<BaseResponse<Any>>()

    fun getFeedback(): LiveData<BaseResponse<Any>> = feedbackData

    fun feedback(title: String, content: String) {
        request({ NetworkDataSource.feedback(title, content) }) { feedbackData.value = it }
    }
}
