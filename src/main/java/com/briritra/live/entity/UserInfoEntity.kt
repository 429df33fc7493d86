package com.briritra.live.entity

/** The stored session: the user that is signed in on this device. */
class UserInfoEntity(var user: UserRegistBean? = null)
