/*
 * Binds LiveMessage chat entries to rows of one shared layout through BaseQuickAdapter. For each
 * row, convert first resets every view the row might have changed. It then sends the message to a
 * renderer chosen by msg.type, which fills the name and content. After that, setColorAndIcon adds
 * the level, VIP and manager badges and the colours, and setMultiLine splits text that is too wide
 * between tvContent and tvContentExtra once the real width is known. State such as content,
 * danmuBg, isSendFailed and isMsgExpand is written back into the LiveMessage, so later rebinds see
 * it. The public mutators find entries in data by tmid, seq or user id.
 */
package com.briritra.live.ui.liveroom.chat.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.util.Linkify
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.benio.urlimagespan.URLImageSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lmjsty.jisutiyu.R
import com.calroro.skin.resource.SkinCompatResources
import com.briritra.live.im.bean.LiveMessage
import com.briritra.live.ui.my.noble.NobleCommonUtils
import com.briritra.live.utils.AmountFormatter
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.DensityUtils2
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.VerticalCenterSpan
import com.briritra.live.utils.extensions.setTopMargin
import com.briritra.live.view.NotifyiableTextView
import com.briritra.live.view.chat.ChatUtils
import com.yy.mobile.emoji.EmojiReader
import java.util.regex.Pattern

/**
 * Every message type uses the single chat_list_item layout. Rows differ only in which views are
 * shown, how they are coloured and which spans they hold.
 */
class ChatListAdapter : BaseQuickAdapter<LiveMessage, ChatListAdapter.MyViewHolder>(R.layout.chat_list_item) {

    private val nameColor = "#999999".toColorInt()

    /**
     * Read once when the adapter is constructed, so this field keeps the theme colour from that
     * moment.
     */
    private val sysHintColor = SkinCompatResources.getColor(R.color.theme_color)

    private val w999Color = "#999999".toColorInt()

    private val w666Color = "#666666".toColorInt()

    private val textColor = "#333333".toColorInt()

    private val userInputColor = "#333333".toColorInt()

    private val adminTextColor = "#FF5655".toColorInt()

    /**
     * Pixel size used for both the width and the height of the gift icon in onGift.
     */
    private val giftWH = DensityUtils2.toPx(24)

    /**
     * Each of these span instances is created once and set again on every builder that onGift or
     * onLoginRep produces.
     */
    private val continuousHitSpan: VerticalCenterSpan =
        VerticalCenterSpan(DensityUtils.toPx(14f).toFloat(), "#999999".toColorInt())

    private val verticalTextColorSpan: VerticalCenterSpan =
        VerticalCenterSpan(DensityUtils.toPx(14f).toFloat(), "#333333".toColorInt())

    private val giftNameSpan: VerticalCenterSpan =
        VerticalCenterSpan(DensityUtils.toPx(14f).toFloat(), "#333333".toColorInt())

    /**
     * Applied by onLoginRep to characters 0 to 5, the five-character system-hint prefix that it
     * guarantees.
     */
    private val tipsSpan: VerticalCenterSpan =
        VerticalCenterSpan(DensityUtils.toPx(14f).toFloat(), SkinCompatResources.getColor(R.color.theme_color))

    /**
     * Set through setOnResendCallback. The failed-send icon and the expand/collapse toggle call
     * it, and both skip the call while it is null.
     */
    private var resendCallback: ResendCallback? = null

    /**
     * Receives name and message taps. Every call goes through ?., so a null listener makes the
     * taps do nothing.
     */
    var clickListener: OnChatItemClick? = null

    /**
     * Passed to Linkify.addLinks. It returns null for a match made only of digits, such as
     * "12345", and returns any other match unchanged.
     */
    val webUrlFilter = Linkify.TransformFilter { _, s ->
        if ("\\d+".toRegex().matches(s)) null else s
    }

    /**
     * Replaces any earlier callback. Only one receiver is kept.
     */
    fun setOnResendCallback(callback: ResendCallback) {
        this.resendCallback = callback
    }

    /**
     * 添加链接
     */
    private fun addLink(textview: TextView, url: String) {
        // Sets a click handler for the whole view that opens url with ACTION_VIEW. If that throws,
        // for example on a malformed URI or when nothing handles it, a toast is shown instead.
        textview.isClickable = true
        // Assigning flags replaces all paint flags, including anti-aliasing, so the next line
        // turns anti-aliasing back on.
        textview.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        textview.paint.isAntiAlias = true
        textview.setOnClickListener {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.show("链接格式不正确")
            }
        }
    }

    /**
     * Lays text out with StaticLayout at maxWidth and returns the offset where the first line
     * ends. That offset is how many characters fit on line one; if 12 characters fit, it returns
     * 12.
     */
    private fun getLineMaxNumber(text: String, paint: TextPaint, maxWidth: Int): Int {
        val staticLayout = StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        return staticLayout.getLineEnd(0)//第一行最大可容纳字符数
    }


    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE is the default so that text appended later at either edge does not
     * stretch the span. This matters because the builders keep appending after spans are set.
     */
    fun setSpanned(
        builder: SpannableStringBuilder,
        spanned: CharacterStyle,
        start: Int,
        end: Int,
        flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    ) {
        builder.setSpan(spanned, start, end, flags)
    }

    @SuppressLint("ResourceAsColor")
    private fun setColorAndIcon(holder: MyViewHolder, msg: LiveMessage) {
        if (holder.tvName.isVisible != true) {
            holder.llName.isVisible = false
            holder.llName.setOnClickListener(null)
            return
        }

        // A null props_id counts as 0. If there is no positive props_id, danmuBg keeps whatever
        // value the message already had.
        if ((msg.props_id ?: 0) > 0) {
            msg.danmuBg = ChatUtils.getChatDanmuBg(msg.props_id)
        }

        // With a danmu background, the level badge background depends on the level. Otherwise the
        // badge is hidden for gift, attentAnchor and bannedUser at level 0, and for login when
        // user_id is "0" or at least 10 characters long.
        if (msg.danmuBg != null && msg.danmuBg?.isNotEmpty() == true) {
            holder.flLevel.setBackgroundResource(ChatUtils.getLevelBgNew(msg.level))
        } else {
            if (msg.type == "gift" && msg.level == 0) {
                holder.flLevel.isVisible = false
            } else if (msg.type == "login" && (msg.user_id == "0" || msg.user_id.length >= 10)) {
                holder.flLevel.isVisible = false
            } else if (msg.type == "attentAnchor" && msg.level == 0) {
                holder.flLevel.isVisible = false
            } else if (msg.type == "bannedUser" && msg.level == 0) {
                holder.flLevel.isVisible = false
            }else {
                var level = msg.level
                if (msg.font_color.isNotEmpty()) {
                    level = ChatUtils.getTextLevelByColor(msg.font_color)
                }
            }
        }

        // The level text is set even when the badge above was hidden.
        holder.tvLevel.text = "LV ${msg.level}"

        // Login messages read vip_level while all other types read vip. The badge is shown only
        // for values above 0; convert has already hidden it for recycled rows.
        if (msg.type == "login") {
            if (msg.vip_level > 0) {
                holder.ivVipLevel.isVisible = true
                holder.ivVipLevel.setImageResource(NobleCommonUtils.talentIconBg(msg.vip_level))
            }
        } else {
            if (msg.vip > 0) {
                holder.ivVipLevel.isVisible = true
                holder.ivVipLevel.setImageResource(NobleCommonUtils.talentIconBg(msg.vip))
            }
        }

        // The anchor check wins over room manager. The icon size is set on each bind (52x24 dp or
        // 14x14 dp) because recycled rows share the same ImageView.
        if (msg.isAnchor) {
            holder.ivManager.isVisible = true
            holder.ivManager.setImageResource(R.mipmap.ic_tips_anchor)
            val layoutParams = holder.ivManager.layoutParams
            layoutParams.width = DensityUtils.toPx(52f)
            layoutParams.height = DensityUtils.toPx(24f)
            holder.ivManager.layoutParams = layoutParams
        } else if (msg.isRoomManager) {
            holder.ivManager.isVisible = true
            holder.tvName.setTextColor(adminTextColor)
            holder.tvContent.setTextColor(adminTextColor)
            holder.ivManager.setImageResource(R.mipmap.ic_tips_roommanager)
            val layoutParams = holder.ivManager.layoutParams
            layoutParams.width = DensityUtils.toPx(14f)
            layoutParams.height = DensityUtils.toPx(14f)
            holder.ivManager.layoutParams = layoutParams
        }

        // Plain logins (level under 10, no VIP level) stop here. They skip the background, the
        // danmu decorations and the name click handler. Only real-looking ids (not "0", fewer than
        // 10 characters) get the user text colour.
        if ("login" == msg.type && msg.level < 10 && msg.vip_level == 0) {
            if (msg.user_id != "0" && msg.user_id.length < 10) {
                holder.tvContent.setTextColor(userInputColor)
            }
            return
        }
        // 设置背景颜色
        var bgColor = "#FFFFFF".toColorInt()
        // The checks go in priority order: danmu background, then font_color, then a colour
        // derived from the level. toColorInt throws on a malformed string. The catch then keeps
        // bgColor white and leaves whatever colours were already set.
        try {
            if (!msg.danmuBg.isNullOrEmpty() && msg.danmuBg?.isNotEmpty() == true) {
                bgColor = msg.danmuBg?.toColorInt()!!
                holder.tvContent.setTextColor(userInputColor)
                holder.tvName.setTextColor(nameColor)
                holder.tvContentExtra.setTextColor(bgColor)
            } else if (msg.font_color.isNotEmpty()) {
                var color = msg.font_color
                // A font_color without '#' gets the prefix, so "FF0000" becomes "#FF0000" before
                // parsing.
                if (!color.contains("#")) color = "#$color"
                val level = ChatUtils.getTextLevelByColor(msg.font_color)
                val fontColor = color.toColorInt()
                if (msg.isRoomManager) {
                    holder.tvContent.setTextColor(adminTextColor)
                    holder.tvName.setTextColor(adminTextColor)
                } else {
                    holder.tvContent.setTextColor(userInputColor)
                    holder.tvName.setTextColor(nameColor)
                }
                holder.tvContentExtra.setTextColor(fontColor)
            } else {
                val level = msg.level
                // bannedUser rows skip the level-based colours in this branch.
                if (msg.type != "bannedUser") {
                    val fontColor = ChatUtils.getTextColorByLevel(level).toColorInt()
                    holder.tvContentExtra.setTextColor(fontColor)
                    if (msg.isRoomManager) {
                        holder.tvContent.setTextColor(adminTextColor)
                        holder.tvName.setTextColor(adminTextColor)
                    } else {
                        holder.tvContent.setTextColor(userInputColor)
                        holder.tvName.setTextColor(nameColor)
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e("ChatListAdapter", "颜色解析失败${e}")
            e.printStackTrace()
        }

        // setBackgroundColor installs a fresh colour drawable, and its alpha is then lowered. 17
        // of 255 is about 7% opacity for danmu rows, and 10 is about 4% for the others.
        holder.itemView.setBackgroundColor(bgColor)
        if (msg.danmuBg != null && msg.danmuBg?.isNotEmpty() == true) {
            holder.itemView.background.alpha = 17 // 0~255,数字越小，背景越透明
            holder.itemView.setTopMargin(4)
            holder.ivVipBg.setBackgroundColor(ChatUtils.getViewDanmuBg(msg.props_id).toColorInt())
            holder.ivVipBg2.setBackgroundColor(bgColor)
        } else {
            holder.itemView.background.alpha = 10 // 0~255,数字越小，背景越透明

            if (msg.isRoomManager) {
                holder.tvContent.setTextColor(adminTextColor)
                holder.tvName.setTextColor(adminTextColor)
            } else {
                holder.tvContent.setTextColor(userInputColor)
                holder.tvName.setTextColor(nameColor)
            }
        }
        // The danmu label and star icons are chosen by props_id. convert hides both again before
        // the next bind.
        if (msg.danmuBg != null && msg.danmuBg?.isNotEmpty() == true) {
            holder.ivVipLabel.isVisible = true
            holder.ivVipLabel.setImageResource(ChatUtils.getSpecialTextVipIcon(msg.props_id))
            holder.ivVipStar.isVisible = true
            holder.ivVipStar.setImageResource(ChatUtils.getSpecialTextStarIcon(msg.props_id))

            if (msg.isRoomManager) {
                holder.tvContent.setTextColor(adminTextColor)
                holder.tvName.setTextColor(adminTextColor)
            } else {
                holder.tvContent.setTextColor(userInputColor)
                holder.tvName.setTextColor(nameColor)
            }
        }
        // Only rows that reach this point get a name tap handler. convert clears it at the start
        // of each bind.
        holder.llName.setOnClickListener {
            clickListener?.onNameClick(msg)
        }

    }

    /**
     * Does its work only when tvContent is visible. It reads msg.contentSpanned instead of the
     * view's text, so each resize splits the full original text again, not an already shortened
     * head.
     */
    private fun setMultiLine(holder: MyViewHolder, msg: LiveMessage) {
        if (holder.tvContent.isVisible == true) {
            // Runs on each width change of tvContent, since the split needs the real width. It
            // works from msg.contentSpanned, which convert() captured after all colouring.
            holder.tvContent.setSizeChangedListener { parentWidth ->
                val tempBuilder = SpannableStringBuilder(msg.contentSpanned)
                // The width is measured as one unwrapped line with tvContent's paint, so "too
                // wide" means it would not fit on a single line.
                val contentWidth = measureWidth(holder, tempBuilder)
                if (contentWidth > parentWidth) {
                    val text = msg.contentSpanned.toString()//原始内容
                    //第一行最大可容纳字符数
                    val lineMax = getLineMaxNumber(text, holder.tvContent.paint, holder.tvContent.width)
                    val totalLength = tempBuilder.length//总长度
                    // This is a proportional first guess at how many characters fit. For example,
                    // 40 characters at 600 px in a 300 px view gives 20.
                    var headLength = (totalLength * (parentWidth * 1.0 / contentWidth)).toInt()//静态显示最大字符数量

                    // The head starts as the characters that StaticLayout fits on line one. While
                    // it is still wider than parentWidth, it is rebuilt from headLength downward.
                    // `--headLength > 1` stops the loop once headLength reaches 1.
                    var headBuilder = SpannableStringBuilder(tempBuilder, 0, lineMax)
                    var allTreatWidth = measureWidth(holder, headBuilder)

                    while (allTreatWidth > parentWidth && --headLength > 1) {
                        headBuilder = SpannableStringBuilder(tempBuilder, 0, headLength)
                        allTreatWidth = measureWidth(holder, headBuilder)
                    }

                    // The tail starts where the head ends and goes in tvContentExtra, on its own
                    // line below.
                    var tailBuilder = SpannableStringBuilder(tempBuilder, headBuilder.length, tempBuilder.length)
                    //超出部分单独一行
                    holder.flContentExtra.isVisible = true
                    // A head recognised as an amount also gets links added.
                    if (!AmountFormatter.isAmount(headBuilder.toString())) {
                        // trim() drops spaces left at the cut, so the head does not end in blank
                        // space.
                        holder.tvContent.text = headBuilder.trim()
                        holder.tvContent.setPadding(0, 0, DensityUtils.toPx(0f), 0)
                    } else {
                        holder.tvContent.autoLinkMask = Linkify.WEB_URLS
                        Linkify.addLinks(
                            holder.tvContent,
                            Pattern.compile("\\b(?:https?|ftp):\\/\\/\\S+\\b"),
                            null,
                            null,
                            webUrlFilter
                        )
                        holder.tvContent.text = headBuilder.trim()
                        holder.tvContent.setPadding(0, 0, DensityUtils.toPx(0f), 0)
                    }
                    holder.tvContentExtra.text = tailBuilder.trim()
                    holder.tvContentExtra.autoLinkMask = Linkify.WEB_URLS
                    Linkify.addLinks(
                        holder.tvContentExtra,
                        Pattern.compile("\\b(?:https?|ftp):\\/\\/\\S+\\b"),
                        null,
                        null,
                        webUrlFilter
                    )
                    // Copies the head's colour after setColorAndIcon has run, so the tail matches
                    // tvContent and does not keep the colour setColorAndIcon gave tvContentExtra.
                    holder.tvContentExtra.setTextColor(holder.tvContent.currentTextColor)
                    // Tail taps on say rows report the full msg.content. loginRep rows instead get
                    // the expand/collapse toggle, and the stored isMsgExpand keeps the state
                    // across rebinds.
                    if (msg.type == "say") {
                        holder.tvContentExtra.setOnClickListener {
                            clickListener?.onMessageClick(msg, "${msg.content}")
                        }
                    } else if (msg.type == "loginRep") {
                        //判断是否是展开状态 获取展开状态
                        var msgExpand = msg.isMsgExpand
                        expandText(tailBuilder, holder, msg, msgExpand)
                    }
                    // The text changes inside a size callback. Posting queues a redraw and
                    // relayout after that callback, so both views are measured again with the new
                    // text.
                    holder.tvContent.post {
                        holder.tvContent.invalidate()
                        holder.tvContent.requestLayout()
                    }
                    holder.flContentExtra.post {
                        holder.flContentExtra.invalidate()
                        holder.flContentExtra.requestLayout()
                    }
                } else {
                    // The content fits on one line, so the full spanned text is restored and the
                    // extra line is hidden.
                    holder.tvContent.setText(tempBuilder, TextView.BufferType.SPANNABLE)
                    holder.tvContent.setPadding(0, 0, 0, 0)
                    holder.flContentExtra.isVisible = false
                }
            }
        }
    }

    /**
     * Always uses tvContent's paint, even when measuring text meant for tvContentExtra.
     */
    private fun measureWidth(holder: MyViewHolder, text: CharSequence): Float {
        return holder.tvContent.paint.measureText(text, 0, text.length)
    }

    /**
     * Renders the loginRep tail in tvContentExtra. Expanded, it shows the whole tail plus "  收起"
     * and an up arrow. Collapsed, it cuts the tail to 260 dp plus "  展开" and a down arrow. Each
     * click flips msg.isMsgExpand, asks the callback to scroll and renders again from the same
     * uncut builder.
     */
    private fun expandText(builder: SpannableStringBuilder, holder: MyViewHolder, msg: LiveMessage, showSecondLine: Boolean) {
        if (showSecondLine) {
            val newBuilder = SpannableStringBuilder(builder)
            newBuilder.append("  收起")
            val arrowDrawable = context.getDrawable(R.mipmap.arrow_up_sys_hint)
            val drawableWH = DensityUtils.toPx(10f)

            insertExpandDrawable(newBuilder, arrowDrawable!!, drawableWH, drawableWH, View.OnClickListener {
                msg.isMsgExpand = false
                resendCallback?.onScrollToTop()
                expandText(builder, holder, msg, false)
            })
            holder.tvContentExtra.text = newBuilder
        } else {
            val width = DensityUtils.toPx(260f)
            // The length and the cut points come from EmojiReader, so positions are counted in its
            // units, not raw chars.
            val sbLen = EmojiReader.getTextLength(builder)
            val contentWidth = measureWidth(holder, builder)

            var treatedSbs: CharSequence = builder
            if (contentWidth > width) {
                // This is a proportional first cut, then it steps down by one. For example, 50
                // units at 1560 px for a 780 px limit starts at 25.
                var position = (sbLen * (width * 1.0f / contentWidth)).toInt()
                treatedSbs = EmojiReader.subSequence(builder, 0, position)
                var treatWidth = measureWidth(holder, treatedSbs)
                while (treatWidth > width && --position > 1) {
                    treatedSbs = EmojiReader.subSequence(builder, 0, position)
                    treatWidth = measureWidth(holder, treatedSbs)
                }
            }

            val newBuilder = SpannableStringBuilder(treatedSbs)
            newBuilder.append("  展开")

            val arrowDrawable = context.getDrawable(R.mipmap.arrow_down_sys_hint)
            val drawableWH = DensityUtils.toPx(10f)

            insertExpandDrawable(newBuilder, arrowDrawable!!, drawableWH, drawableWH, View.OnClickListener {
                msg.isMsgExpand = true
                resendCallback?.onScrollToTop()
                expandText(builder, holder, msg, true)
            })

            holder.tvContentExtra.text = newBuilder
        }

    }

    /**
     * Appends one space that the ImageSpan turns into the arrow. The ClickableSpan covers the last
     * three characters: the two label characters and the arrow. The caller must already have
     * appended its label, and the tap works because convert sets LinkMovementMethod.
     */
    private fun insertExpandDrawable(builder: SpannableStringBuilder, drawable: Drawable, width: Int, height: Int, click: View.OnClickListener) {
        builder.append(" ")
        drawable.setBounds(0, 0, width, height)
        setSpanned(builder, ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER), builder.length - 1, builder.length)

        setSpanned(builder, object : ClickableSpan() {
            override fun onClick(widget: View) {
                click.onClick(widget)
            }
        }, builder.length - 3, builder.length)
    }

    /**
     * Appends two spaces and draws the icon on the last one. Only the icon is clickable. On click
     * it sends builder.toString(), which then includes those trailing spaces, along with props_id
     * and props_type.
     */
    private fun insertFailedDrawable(builder: SpannableStringBuilder, drawable: Drawable, width: Int, height: Int, msg: LiveMessage) {
        builder.append("  ")
        drawable.setBounds(0, 0, width, height)
        setSpanned(builder, ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER), builder.length - 1, builder.length)

        setSpanned(builder, object : ClickableSpan() {
            override fun onClick(widget: View) {
                resendCallback?.onResendClick(builder.toString(), msg.props_id, msg.props_type)
            }
        }, builder.length - 1, builder.length)
    }


    /**
     * Builds "送 ", an optional remote gift icon, the count, and "  N连击". Without an icon, title
     * Rose, count 3 and hit 5 produce "送  [Rose]3  5连击". Each span range is taken from
     * builder.length minus the piece's length right after that piece is appended.
     */
    private fun onGift(holder: MyViewHolder, msg: LiveMessage) {
        holder.tvName.isVisible = true
        holder.tvName.text = msg.senderName
        val hasIcon = !TextUtils.isEmpty(msg.icon)
        val builder = SpannableStringBuilder()
        builder.append("送 ")
        setSpanned(builder, verticalTextColorSpan, 0, builder.length)
        if (hasIcon) {
            builder.append(" ")
            // The image loads into tvContent after binding, sized giftWH square.
            val imageSpan = URLImageSpan.Builder().url(msg.icon).override(giftWH, giftWH).build(holder.tvContent)

            setSpanned(builder, imageSpan, builder.length - 1, builder.length)
        }

        val giftName = if (hasIcon) " ${msg.count}" else " [${msg.title}]${msg.count}"
        builder.append(giftName)
        setSpanned(builder, giftNameSpan, builder.length - giftName.length, builder.length)
        val continuousText = "  ${msg.hit}连击"//连击数值
        builder.append(continuousText)
        setSpanned(builder, continuousHitSpan, builder.length - continuousText.length, builder.length)

        holder.tvContent.setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Overwrites msg.content with welcome on every bind, falling back to a default greeting when
     * it is empty.
     */
    private fun onUserEnter(holder: MyViewHolder, msg: LiveMessage) {
        val name = msg.senderName
        holder.tvName.isVisible = true
        holder.tvName.text = "$name："
        msg.content = msg.welcome
        if (msg.content.isEmpty()) {
            msg.content = "欢迎进入本直播间"
        }
        holder.tvContent.text = msg.content
        holder.tvContent.setTextColor(userInputColor)
        holder.tvContent.setOnClickListener {
            clickListener?.onMessageClick(msg, "${msg.content}")
        }
    }

    /**
     * Hides the level badge and leaves tvName hidden, so setColorAndIcon then hides the whole name
     * row.
     */
    private fun onLoginRep(holder: MyViewHolder, msg: LiveMessage) {
        holder.flLevel.isVisible = false
        msg.content = msg.loginRep?.msg ?: ""
        msg.content = msg.content.trim()
        // The prefix is added only if it is missing, so a rebind does not prefix the message
        // twice. The tipsSpan range of 0 to 5 assumes the prefix starts the string.
        if (!msg.content.contains("系统提示：")) {
            msg.content = "系统提示：${msg.content}"
        }
        val builder = SpannableStringBuilder(msg.content)
        setSpanned(builder, tipsSpan, 0, 5)
        holder.tvContent.setText(builder, TextView.BufferType.SPANNABLE)
        holder.tvContent.setTextColor(w999Color)
        holder.tvContent.setPadding(DensityUtils.toPx(10f), 0, DensityUtils.toPx(0f), 0)
    }

    /**
     * Leaves tvName without a trailing colon, unlike the say and login rows.
     */
    private fun onFollowAnchor(holder: MyViewHolder, msg: LiveMessage) {
        holder.tvName.isVisible = true
        holder.tvName.text = msg.senderName
        holder.tvContent.setTextColor(sysHintColor)
        if (msg.content.isEmpty()) {
            msg.content = "关注了主播"
        }
        holder.tvContent.text = msg.content
    }

    /**
     * Also renders "props" messages. The failed-send icon appears only after onSendFailed has set
     * isSendFailed.
     */
    private fun onSayText(holder: MyViewHolder, msg: LiveMessage) {
        val name = msg.senderName
        holder.tvName.isVisible = true
        holder.tvName.text = "$name："
        if (msg.isRoomManager) {
            holder.tvName.setTextColor(nameColor)
        }
        if (msg.content.isEmpty()) {
            msg.content = "好棒"
        }

        val builder = SpannableStringBuilder(msg.content)

        if (msg.isSendFailed) {
            val drawable = context.getDrawable(R.mipmap.ic_failed)
            val wh = DensityUtils2.toPx(15)
            insertFailedDrawable(builder, drawable!!, wh, wh, msg)
        }

        // autoLinkMask is set before setText because TextView applies the mask when text is set.
        holder.tvContent.autoLinkMask = Linkify.WEB_URLS
        holder.tvContent.setText(builder, TextView.BufferType.SPANNABLE)
        // setColorAndIcon later sets its own background colour for any row it does not return
        // early from.
        holder.itemView.setBackgroundResource(R.color.color_FAFAFA)
        holder.tvContent.setOnClickListener {
            clickListener?.onMessageClick(msg, "${msg.content}")
        }
    }

    /**
     * Takes the content from mess on every bind, with a default when it is empty.
     */
    private fun onUserBanned(holder: MyViewHolder, msg: LiveMessage) {
        holder.tvName.isVisible = true
        holder.tvName.text = msg.senderName + "："
        holder.tvContent.setTextColor(Color.RED)
        msg.content = msg.mess
        if (msg.content.isEmpty()) {
            msg.content = "被禁止发言"
        }
        holder.tvContent.text = msg.content
        holder.tvContent.setOnClickListener {
            clickListener?.onMessageClick(msg, "${msg.content}")
        }
    }

    /**
     * Views are recycled, so everything that any renderer or setColorAndIcon can change is reset
     * here first. The order matters: reset, render, colour, capture msg.contentSpanned, then set
     * up the split.
     */
    public override fun convert(holder: MyViewHolder, msg: LiveMessage) {
        holder.itemView.setBackgroundResource(0)
        holder.tvName.isVisible = false
        holder.tvName.setTextColor(nameColor)
        holder.tvContent.setTextColor(textColor)
        holder.tvContentExtra.setTextColor(textColor)
        holder.tvContent.text = ""
        holder.tvContentExtra.text = ""
        holder.ivManager.isVisible = false
        holder.ivVipLevel.isVisible = false
        holder.flContentExtra.isVisible = false
        holder.tvContent.setPadding(0, 0, 0, 0)
        holder.tvContent.setOnClickListener(null)
        holder.tvContentExtra.setOnClickListener(null)
        holder.llName.setOnClickListener(null)
        // LinkMovementMethod is needed for the ClickableSpans (resend icon, expand toggle) and the
        // links to receive taps.
        holder.tvContent.movementMethod = LinkMovementMethod.getInstance()
        holder.tvContentExtra.movementMethod = LinkMovementMethod.getInstance()
        holder.ivVipBg.setBackgroundColor(0)
        holder.ivVipBg2.setBackgroundColor(0)
        holder.ivVipStar.isVisible = false
        holder.ivVipLabel.isVisible = false
        holder.flLevel.isVisible = true
        holder.llName.isVisible = true

        // A renderer that throws is only logged, and colouring and splitting still run. An unknown
        // type renders nothing and keeps tvName hidden.
        try {
            when (msg.type) {
                "say" -> onSayText(holder, msg)
                "login" -> onUserEnter(holder, msg)
                "gift" -> onGift(holder, msg)
                "attentAnchor" -> onFollowAnchor(holder, msg)
                "bannedUser" -> onUserBanned(holder, msg)
                "loginRep" -> onLoginRep(holder, msg)
                "props" -> onSayText(holder, msg)
            }
        } catch (e: Throwable) {
            Log.e("chat list adapter", "展示消息出错", e)
            e.printStackTrace()
        }

        setColorAndIcon(holder, msg)

        msg.contentSpanned = holder.tvContent.text
        setMultiLine(holder, msg)
    }

    /**
     * 新消息之后设置发送失败
     */
    fun onSendFailed(tmid: String) {
        // Marks every entry with this tmid as failed, but refreshes only the last matching row.
        var foundIndex = -1
        data.forEachIndexed { index, liveMessage ->
            if (liveMessage.tmid == tmid) {
                liveMessage.isSendFailed = true
                foundIndex = index
            }
        }
        if (foundIndex >= 0) {
            notifyItemChanged(foundIndex)
        }
    }

    /**
     * 删除消息
     */
    fun removeChatMsg(seq: Long) {
        // Only the last entry with a matching seq is removed and reported.
        var foundIndex = -1
        data.forEachIndexed { index, liveMessage ->
            if (liveMessage.seq == seq) {
                foundIndex = index
            }
        }
        if (foundIndex >= 0) {
            data.removeAt(foundIndex)
            notifyItemRemoved(foundIndex)
        }
    }

    /**
     * Ids are compared as strings, so 123 matches "123" but not "0123".
     */
    fun removeChatMsgByUserId(userId: Long){
        val iterator = data.iterator()
        var removedCount = 0
        // removedCount counts removed rows. Matches can be scattered, so a full refresh replaces per-item
        // notifications.
        while (iterator.hasNext()){
            if (userId.toString() == iterator.next().user_id){
                iterator.remove()
                removedCount++
            }
        }
        if (removedCount > 0) notifyDataSetChanged()
    }

    /**
     * 新消息之后更新
     */
    fun setSeq(tmid: String, seq: Long) {
        // Gives a locally sent message its seq, so removeChatMsg can find it later. No row is
        // refreshed here.
        data.forEach {
            if (it.tmid == tmid) {
                it.seq = seq
            }
        }
    }

    /**
     * Looks the row's views up once when the holder is created. convert and the renderers use
     * these fields instead of searching the view again.
     */
    inner class MyViewHolder(view: View) : BaseViewHolder(view) {
        val tvName: TextView = getView(R.id.tv_name)
        val tvContent: NotifyiableTextView = getView(R.id.tv_content)
        val llName: LinearLayout = getView(R.id.ll_name)
        val ivManager: ImageView = getView(R.id.iv_manager)
        val ivVipLevel: ImageView = getView(R.id.iv_vip_level)
        val flLevel: ConstraintLayout = getView(R.id.fl_level)
        val tvLevel: TextView = getView(R.id.tv_level)
        val ivVipBg: View = getView(R.id.ivVipBg)
        val tvContentExtra: TextView = getView(R.id.tv_content_extra)
        val flContentExtra: FrameLayout = getView(R.id.fl_content_extra)
        val ivVipBg2: View = getView(R.id.ivVipBg2)
        val ivVipStar: ImageView = getView(R.id.iv_vip_star)
        val ivVipLabel: ImageView = getView(R.id.iv_vip_label)
        val rootView: LinearLayout = getView(R.id.rootView)
    }

    /**
     * onResendClick comes from the failed-send icon in say rows. onScrollToTop is requested each
     * time a loginRep tail is expanded or collapsed.
     */
    interface ResendCallback {
        fun onResendClick(content: String, propsId: Int?, propsType: Int?)

        fun onScrollToTop()
    }
}
