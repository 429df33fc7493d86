// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), which is not served here: a
// RecyclerView adapter over a data list, with item and child clicks, an empty view and view holders
// made from the subclass's holder type; only the members the app calls.
package com.chad.library.adapter.base

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()
        internal set

    /** The context of the RecyclerView this adapter is attached to. */
    lateinit var context: Context
        private set

    private var emptyLayout: FrameLayout? = null
    private val childClickViewIds = LinkedHashSet<Int>()
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null

    protected abstract fun convert(holder: VH, item: T)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    /**
     * Counts only the single empty row or the data rows. The library's adapter also adds header,
     * footer and load-more rows to this count, which this stub does not have.
     */
    override fun getItemCount(): Int = if (hasEmptyView()) 1 else getDefItemCount()

    protected open fun getDefItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int =
        if (hasEmptyView()) EMPTY_VIEW else getDefItemViewType(position)

    protected open fun getDefItemViewType(position: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == EMPTY_VIEW) {
            val layout = emptyLayout!!
            (layout.parent as? ViewGroup)?.removeView(layout)
            return createBaseViewHolder(layout)
        }
        return onCreateDefViewHolder(parent, viewType).also { bindViewClickListener(it) }
    }

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /** A holder of the subclass's holder type (an inner class gets this adapter as its outer). */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        val cls = holderClass()
        val holder = runCatching {
            if (cls.isMemberClass && !Modifier.isStatic(cls.modifiers)) {
                cls.getDeclaredConstructor(cls.enclosingClass, View::class.java).apply { isAccessible = true }
                    .newInstance(this, view)
            } else {
                cls.getDeclaredConstructor(View::class.java).apply { isAccessible = true }.newInstance(view)
            }
        }.getOrNull()
        return (holder ?: BaseViewHolder(view)) as VH
    }

    private fun holderClass(): Class<*> {
        var type: Class<*>? = javaClass
        while (type != null) {
            (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach { arg ->
                val raw = (arg as? ParameterizedType)?.rawType ?: arg
                if (raw is Class<*> && BaseViewHolder::class.java.isAssignableFrom(raw)) return raw
            }
            type = type.superclass
        }
        return BaseViewHolder::class.java
    }

    protected open fun bindViewClickListener(holder: VH) {
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, v, position)
        }
        for (id in childClickViewIds) {
            val child = holder.itemView.findViewById<View>(id) ?: continue
            child.setOnClickListener { v ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.onItemChildClick(this, v, position)
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType != EMPTY_VIEW) convert(holder, getItem(position))
    }

    open fun getItem(position: Int): T = data[position]

    open fun getItemPosition(item: T?): Int = if (item != null && data.isNotEmpty()) data.indexOf(item) else -1

    /** Takes [list] itself as the data (null: no items). */
    open fun setNewInstance(list: MutableList<T>?) {
        if (list === data) return
        data = list ?: arrayListOf()
        notifyDataSetChanged()
    }

    /** Replaces the items with a copy of [list]. */
    open fun setList(list: Collection<T>?) {
        val items = list?.toList().orEmpty()
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    open fun addData(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    open fun addData(items: Collection<T>) {
        data.addAll(items)
        notifyItemRangeInserted(data.size - items.size, items.size)
    }

    /** Shown in place of the rows while there are no items. */
    fun setEmptyView(view: View) {
        val layout = emptyLayout ?: FrameLayout(view.context).also {
            // The frame is always MATCH_PARENT both ways in this stub, whereas the library copies
            // the width and height of the empty view's own layout params when it has them.
            it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            emptyLayout = it
        }
        layout.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view)
        notifyDataSetChanged()
    }

    /**
     * This stub has no switch to turn the empty view off; the library also requires its use-empty
     * flag to be on.
     */
    fun hasEmptyView(): Boolean = emptyLayout != null && data.isEmpty()

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    /** Views (by id) in each row whose clicks go to the child click listener. */
    fun addChildClickViewIds(vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    companion object {
        const val EMPTY_VIEW = 0x10000555
    }
}

/** Rows of several layouts: each item's [MultiItemEntity.itemType] picks the layout added for it. */
abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(0, data) {
    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) = layouts.put(type, layoutResId)

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layouts.get(viewType), parent, false))
}
