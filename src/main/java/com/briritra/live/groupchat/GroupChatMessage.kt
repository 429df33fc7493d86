package com.briritra.live.groupchat

/** A chat line's sender, as the member popup acts on it. Roles: 1 room manager, 2 anchor. */
data class GroupChatMessage(val group_id: Long, val uid: Long, val nick_name: String?, val avatar: String?, val role: Int)

/** A group member, as the avatar strip shows it. */
data class Member(val avatar: String?, val nick_name: String?)

/** Posted once a member was removed, so member lists refresh. */
class DeleteMemberEvent
