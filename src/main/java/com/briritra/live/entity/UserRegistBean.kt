package com.briritra.live.entity

/** The signed-in user as the API sends it: profile, session token, levels and balances. */
class UserRegistBean {
    var id: String = ""
    var token: String? = null
    var mobile: String? = null
    /** Proof of an earlier login on this device, for one-tap login. */
    var mobile_hash: String? = null
    var nick_name: String? = null
    /** When the nickname was last changed (seconds). */
    var nick_name_time: Long = 0
    var avatar: String? = null
    var gender: String? = null
    var has_password: Boolean = false
    var type: Int = 0
    var level: Int = 0
    var point: Int = 0
    var upgrade_point: Int = 0
    /** Points made within the current level. */
    var process: Int = 0
    var rank_id: Int = 0
    var noble_id: Int? = null
    var noble_name: String? = null
    var vip_left_day: Int = 0
    var receive_vip: Int = 0
    var fans_count: Long = 0
    var attent_count: Long = 0
    var gold: Long = 0
    var diamond: Long = 0
    var has_notice: Boolean = false
    var isDeactiving: Boolean = false
    var t_deactive: String? = null

    fun getIdIntOr0(): Int = id.toIntOrNull() ?: 0
}
