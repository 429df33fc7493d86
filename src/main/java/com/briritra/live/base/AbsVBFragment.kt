package com.briritra.live.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** A page whose view is the binding named by its type argument, made on first use. */
abstract class AbsVBFragment<VB : ViewBinding> : BaseFragment2() {
    val mViewBinding: VB by lazy { inflateBinding<VB>(javaClass, layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        mViewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInflated(view)
    }

    open fun onViewInflated(view: View) {}
}
