package com.briritra.live.adapter.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import java.lang.reflect.ParameterizedType

/**
 * A list adapter whose rows are the view binding [VB]: it is inflated from the subclass's type
 * argument, and the subclass fills it for each item in [onBinding].
 */
abstract class BaseBindingAdapter<VB : ViewBinding, T> : BaseQuickAdapter<T, BaseVBViewHolder<VB>>(0) {

    abstract fun onBinding(binding: VB, item: T)

    override fun convert(holder: BaseVBViewHolder<VB>, item: T) = onBinding(holder.binding, item)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<VB> {
        val inflate = bindingClass().getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        return BaseVBViewHolder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB)
    }

    private fun bindingClass(): Class<*> {
        var type: Class<*> = javaClass
        while (type.superclass != BaseBindingAdapter::class.java) type = type.superclass
        return (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    }
}
