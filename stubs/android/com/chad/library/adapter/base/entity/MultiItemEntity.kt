// Stand-in for BaseRecyclerViewAdapterHelper 3.x's multi-type item (see BaseQuickAdapter.kt).
package com.chad.library.adapter.base.entity

/** An item of a BaseMultiItemQuickAdapter: [itemType] picks its row layout. */
interface MultiItemEntity {
    val itemType: Int
}
