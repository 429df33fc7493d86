/*
 * Inflates layoutId as the page's view, then calls initView with it; subclasses share the
 * view-model, loading-dialog and fast-click helpers.
 */
package com.briritra.live.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briritra.live.ui.dialog.LoadingDialog
import com.briritra.live.utils.DensityUtils

/** A page built from the layout [layoutId]; [initView] sets it up. */
abstract class BaseFragment : Fragment() {
    abstract val layoutId: Int

    abstract fun initView(view: View?)

    /**
     * Inflated against the container's layout params but not attached, since the fragment manager
     * adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Scoped to this fragment, so repeated calls return the same model until the page is finally
     * destroyed.
     */
    fun <T : ViewModel> createViewModel(cls: Class<T>): T = ViewModelProvider(this).get(cls)

    fun showLoading(cancelable: Boolean = true) = LoadingDialog.show(this, cancelable)

    /**
     * Dismisses through the hosting activity, while showLoading passes the fragment;
     * requireActivity throws if the page is not attached.
     */
    fun dismissLoading() = LoadingDialog.dismiss(requireActivity())

    fun isFastClick(): Boolean = DensityUtils.isFastClick()
}
