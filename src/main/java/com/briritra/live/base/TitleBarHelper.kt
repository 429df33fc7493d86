package com.briritra.live.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.briritra.live.databinding.CommonViewTitleBinding

class TitleBarHelper(private val container: ViewGroup) {

    /** Puts the common title bar (back arrow and [title]) at the top of the screen. */
    fun setDefaultImgBgStyle(activity: Activity, title: String) {
        val bar = CommonViewTitleBinding.inflate(LayoutInflater.from(activity), container, false)
        bar.tvTitle.text = title
        bar.ivBack.setOnClickListener { activity.finish() }
        container.addView(bar.root, 0)
    }
}
