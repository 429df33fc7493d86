package com.briritra.live.view.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briritra.live.base.bean.BackpackBean
import com.briritra.live.data.MyUserInstance
import com.briritra.live.im.MessageProcessor
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.utils.KvUtils
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What the room's chat parts share: the chat text colour (levels unlock colours, KV "chat_text_color"
 * holds the chosen one), the level badge, the special-danmaku styles by prop, the gift-effect switch
 * and the user's backpack while a room is open.
 */
object ChatUtils {
    /** Text colour tiers: the level that unlocks each colour. */
    private val textColors = listOf(21 to "#ED4014", 16 to "#FF9900", 8 to "#19BE6B", 2 to "#2DB7F5", 0 to "#333333")

    /** Special danmaku props 1..3: row tint, side bar, vip label and star. */
    private val danmuBg = listOf("#2D8CF0", "#FFB400", "#FF5C9D")
    private val viewBg = listOf("#1C6ED8", "#E89A00", "#E8407F")
    private val vipIcons = listOf(R.mipmap.noble_icon_vip_1, R.mipmap.noble_icon_vip_2, R.mipmap.noble_icon_vip_3)
    private val starIcons = listOf(R.mipmap.vip_stand_1, R.mipmap.vip_stand_2, R.mipmap.vip_stand_3)
    private val levelBgs = listOf(
        R.mipmap.level_0, R.mipmap.level_1, R.mipmap.level_2, R.mipmap.level_3, R.mipmap.level_4, R.mipmap.level_5,
        R.mipmap.level_6, R.mipmap.level_7, R.mipmap.level_8, R.mipmap.level_9, R.mipmap.level_10, R.mipmap.level_11,
        R.mipmap.level_12, R.mipmap.level_13, R.mipmap.level_14, R.mipmap.level_15, R.mipmap.level_16,
        R.mipmap.level_17, R.mipmap.level_18, R.mipmap.level_19, R.mipmap.level_20
    )

    /** The colour the user's chat texts are sent with: the chosen one, else the one of the user's level. */
    fun getTextColor(): String =
        KvUtils.decodeString("chat_text_color").ifEmpty { getTextColorByLevel(MyUserInstance.getUserinfo().level) }

    /** Back to the colour of the user's level. */
    fun resetDanmuDefaultSetting() = KvUtils.removeKey("chat_text_color")

    fun getTextColorByLevel(level: Int): String = textColors.first { level >= it.first }.second

    /** The level that unlocks [color] (with or without '#'); 0 for the default or an unknown colour. */
    fun getTextLevelByColor(color: String): Int {
        val hex = if (color.startsWith("#")) color else "#$color"
        return textColors.firstOrNull { it.second.equals(hex, true) }?.first ?: 0
    }

    /** The level badge's background (levels above 20 use the last). */
    fun getLevelBgNew(level: Int): Int = levelBgs[level.coerceIn(0, levelBgs.size - 1)]

    private fun <T> byProp(list: List<T>, propsId: Int?): T = list[((propsId ?: 1) - 1).coerceIn(0, list.size - 1)]

    fun getChatDanmuBg(propsId: Int?): String? = if ((propsId ?: 0) > 0) byProp(danmuBg, propsId) else null

    fun getViewDanmuBg(propsId: Int?): String = byProp(viewBg, propsId)

    fun getSpecialTextVipIcon(propsId: Int?): Int = byProp(vipIcons, propsId)

    fun getSpecialTextStarIcon(propsId: Int?): Int = byProp(starIcons, propsId)

    /** The user turned gift animations off (KV "block_gift_effect"). */
    fun isGiftBlocked(): Boolean = KvUtils.decodeString("block_gift_effect") == "true"

    private val backpack = MutableLiveData<List<BackpackBean>>()
    val backpackAction: LiveData<List<BackpackBean>> get() = backpack

    /** Reads the backpack from the server; the list (empty on a failure) arrives in [backpackAction]. */
    fun fetchBackpackData() {
        MainScope().launch {
            val response = withContext(Dispatchers.IO) { NetworkDataSource.getBackpack() }
            backpack.value = response.data.orEmpty()
        }
    }

    /** Forgets what the last room held. */
    fun clear() {
        MessageProcessor.gifts = emptyList()
        backpack.value = emptyList()
    }
}
