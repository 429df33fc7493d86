// Stand-in for Umeng analytics' MobclickAgent: the served SDK's bytecode fails verification under
// Robolectric. It keeps the signed-in profile instead of reporting it.
package com.umeng.analytics

object MobclickAgent {
    var profileId: String? = null
        private set

    @JvmStatic
    fun onProfileSignIn(id: String) {
        profileId = id
    }
}
