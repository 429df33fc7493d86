/*
 * Lets a user apply to become an anchor. The screen shows the state held in the shared live-state
 * LiveData, so a reply fetched by any screen updates it. Submitting sends the trimmed name and
 * phone. A successful submission fetches the state again, which refreshes the label and the
 * button.
 */
package com.briritra.live.ui.applyanchor

import com.briritra.live.base.AbsVBActivity
import com.briritra.live.databinding.ActivityApplyAnchorBinding
import com.briritra.live.utils.ToastUtils

/** Applying to stream as an anchor: real name and phone, sent for review; shows where it stands. */
class ApplyAncherActivity : AbsVBActivity<ActivityApplyAnchorBinding>() {
    private val viewModel by lazy { createViewModel(LiveViewModel::class.java) }

    override fun wrapWithTitleBar() = mTitlebarHelper.setDefaultImgBgStyle(this, "申请主播")

    override fun initView() {
        LiveViewModel.userLiveStateException.observe(this) { res ->
            val state = res.data ?: return@observe
            // Example: is_anchor false with apply_status 1 shows the under-review text; any other
            // status invites an application.
            mBinding.tvApplyState.text = when {
                state.is_anchor -> "您已是主播"
                state.apply_status == 1 -> "申请审核中，请耐心等待"
                else -> "填写资料，申请成为主播"
            }
            // Applying is allowed only for non-anchors with no application under review.
            mBinding.tvApply.isEnabled = !state.is_anchor && state.apply_status != 1
        }
        viewModel.applyResult.observe(this) {
            if (it.successOrGoToLogin()) {
                ToastUtils.show("申请已提交")
                viewModel.getUserLiveStat()
            }
        }
        mBinding.tvApply.setOnClickListener {
            viewModel.applyAnchor(mBinding.etRealName.text.toString().trim(), mBinding.etPhone.text.toString().trim())
        }
        // Called after the observers are set, so the first reply is not missed.
        viewModel.getUserLiveStat()
    }
}
