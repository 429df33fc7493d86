package com.briritra.live.entity

/** One of the avatars a user may pick instead of uploading one. */
class DefaultAvatarEntity(var id: Int = 0, var image_url: String = "")

/** The default avatars as the server lists them. */
class DefaultAvatarList(var defult_avatar: List<DefaultAvatarEntity>? = null)
