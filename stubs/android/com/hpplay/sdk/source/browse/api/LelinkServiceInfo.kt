// Stand-in for the Lelink cast SDK's browse API (com.hpplay.sdk.source.browse.api; not served).
package com.hpplay.sdk.source.browse.api

/** A cast receiver found on the network. */
class LelinkServiceInfo(val name: String, val ip: String, val port: Int)

/** Browse results: [resultCode] 1 while browsing, with the receivers found so far. */
fun interface IBrowseListener {
    fun onBrowse(resultCode: Int, list: List<LelinkServiceInfo>)
}
