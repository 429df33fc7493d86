package com.briritra.live.base

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** A screen whose content is the view binding named by its type argument, under an optional title bar. */
abstract class AbsVBActivity<VB : ViewBinding> : BaseActivity() {
    lateinit var mBinding: VB

    /** Adds the title bar above the content when a screen asks for one in [wrapWithTitleBar]. */
    lateinit var mTitlebarHelper: TitleBarHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = inflateBinding(javaClass, layoutInflater)
        val container = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        mTitlebarHelper = TitleBarHelper(container)
        wrapWithTitleBar()
        container.addView(
            mBinding.root,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        )
        setContentView(container)
        initView()
    }

    open fun wrapWithTitleBar() {}

    abstract fun initView()
}

/** Calls the static inflate(LayoutInflater) of the binding class that [owner] names as its first ViewBinding type argument. */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Class<*>, inflater: LayoutInflater): VB {
    var type: Class<*>? = owner
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            val vb = generic.actualTypeArguments.filterIsInstance<Class<*>>()
                .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
            if (vb != null) {
                return vb.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("No ViewBinding type argument on $owner")
}
