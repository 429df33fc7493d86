/*
 * Lets the user send a titled feedback message. The title and content are checked on the device
 * first. FeedbackModel is then asked to submit, and its getFeedback LiveData is observed for the
 * result. On success a toast is shown and the screen closes. The back arrow also closes it. The
 * model comes from a ViewModelProvider bound to this activity, so it is scoped to this screen.
 */
package com.briritra.live.ui.my

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lmjsty.jisutiyu.R
import com.briritra.live.base.BusinessActivity
import com.briritra.live.databinding.ActivityFeedbackBinding
import com.briritra.live.utils.ToastUtils

class FeedbackActivity : BusinessActivity(), View.OnClickListener {

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var feedbackModel: FeedbackModel

    private var etTitle: EditText? = null
    private var etContent: EditText? = null
    private var tvCommit: TextView? = null

    var tvTitle: TextView? = null
    var ivBack: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.hide()
        val viewModelProvider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        feedbackModel = viewModelProvider.get(FeedbackModel::class.java)
        initView()
    }

    private fun initView() {
        // The back arrow and title are looked up by id on the root instead of through binding
        // properties.
        ivBack = binding.root.findViewById<View>(R.id.iv_back)
        ivBack!!.setOnClickListener(this)

        tvTitle = binding.root.findViewById<TextView>(R.id.tv_title)
        tvTitle!!.text = "意见反馈"

        etTitle = binding.afEtTitle
        etContent = binding.afEtContent

        tvCommit = binding.afTvCommit
        // The commit button uses its own lambda, so onClick only ever sees the back arrow.
        tvCommit!!.setOnClickListener({ commit() })
    }

    private fun commit() {
        val title = etTitle!!.text.toString().trim()
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入标题")
            return
        }
        val content = etContent!!.text.toString().trim()

        // Length is counted after trimming, so 19 characters are rejected and 20 pass.
        if (TextUtils.isEmpty(content) || content.length < 20) {
            ToastUtils.show("请输入内容且大于20个字")
            return
        }

        // The request starts first, and the observer below receives its outcome through the
        // model's LiveData.
        feedbackModel.feedback(title, content)
        feedbackModel.getFeedback().removeObservers(this) // one observer, however often it is tapped
        feedbackModel.getFeedback().observe(this) { feedbackDataResponse ->
            if (feedbackDataResponse.successOrGoToLogin()) {
                ToastUtils.show("意见反馈成功")
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.iv_back) {
            finish()
        }
    }


}
