// Stand-in for the Lelink cast SDK's beans (com.hpplay.sdk.source.bean; the SDK is not served).
package com.hpplay.sdk.source.bean

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/** The receiver a player event comes from, and the address it was playing. */
class CastBean(val serviceInfo: LelinkServiceInfo?, val url: String?)

/** What a pushed medium is: its name, shown by the receiver. */
class MediaAssetBean {
    var name: String? = null
}
