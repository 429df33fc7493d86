package com.briritra.live.ui.homepage

import com.briritra.live.network.NetworkDataSource

/** The home tab's live categories. */
fun categoryListRequest() = suspend { NetworkDataSource.getLiveCategories() }
