package com.briritra.live.entity

/** A profile edit: only the fields that are set change (the avatar by its default-avatar id). */
class EditUserInfoEntity(var nick_name: String? = null, var avatar_id: Int? = null)
