/*
 * Describes the app's HTTP API as a Retrofit interface and exposes it through one object that
 * screens call. NetworkDataSource.api builds the Retrofit service on first use. It builds it again
 * whenever AppDomainManager.globalDomain changes, using an OkHttp client that puts the current
 * token on each request and a JSON converter over one shared Gson. Each wrapper passes its
 * arguments to the matching interface method inside call. call turns any thrown exception into a
 * BaseResponse with status -1, so callers check the response instead of catching. A few wrappers
 * first change a Boolean into 1 or 0.
 */
package com.briritra.live.network

import com.briritra.live.LiveApp
import com.briritra.live.base.bean.BackpackBean
import com.briritra.live.base.bean.UserConfig
import com.briritra.live.data.MyUserInstance
import com.briritra.live.entity.DefaultAvatarList
import com.briritra.live.entity.EditUserInfoEntity
import com.briritra.live.entity.UserRegistBean
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.network.base.JsonConverterFactory
import com.briritra.live.ui.front.bean.AttentionBean
import com.briritra.live.ui.front.bean.LiveCategoryBean
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.bet.BetPlaced
import com.briritra.live.ui.liveroom.bet.MyBet
import com.briritra.live.ui.expertplan.ExpertBean
import com.briritra.live.ui.game.GameHistory
import com.briritra.live.ui.game.SigninBean
import com.briritra.live.ui.game.SigninStage
import com.briritra.live.ui.liveroom.bean.ActivityTip
import com.briritra.live.ui.liveroom.bean.FocusResult
import com.briritra.live.ui.liveroom.bean.LiveRoomAnchorDetails
import com.briritra.live.ui.liveroom.bean.ViewRankingBean
import com.briritra.live.ui.preview.PreviewListBean
import com.briritra.live.ui.schedule.bean.FavoriteQuantity
import com.briritra.live.ui.schedule.bean.MatchSearchBean
import com.briritra.live.ui.schedule.bean.SportsMatchBean
import com.briritra.live.ui.wallet.IncomeBean
import com.briritra.live.ui.wallet.PayResultBean
import com.briritra.live.ui.wallet.RechargePriceBean
import com.briritra.live.ui.wallet.RechargeRecordBean
import com.briritra.live.ui.wallet.UserAsset
import com.briritra.live.utils.ChannelHelper
import com.briritra.live.ui.liveroom.ChatPowerBean
import com.briritra.live.ui.liveroom.chat.ChatGiftBean
import com.briritra.live.ui.applyanchor.LiveStateBean
import com.briritra.live.ui.checkin.CheckInDetail
import com.briritra.live.ui.checkin.CheckInInfo
import com.briritra.live.ui.dialog.VipGiftBean
import com.briritra.live.ui.mall.MallBean
import com.briritra.live.ui.mall.MallOrderBean
import com.briritra.live.ui.my.activities.ActivityBean
import com.briritra.live.ui.my.bet.BetHistoryBean
import com.briritra.live.ui.my.noble.NobleBean
import com.briritra.live.ui.my.receiverecord.ReceiveRecordBean
import com.briritra.live.ui.my.systemnotice.NoticeBean
import com.briritra.live.ui.my.tasks.Task
import com.briritra.live.ui.my.watchhistory.WatchHistoryBean
import com.google.gson.Gson
import com.lmjsty.jisutiyu.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/** The app's HTTP API. Every call sends the session token, if any, in the "token" header. */
interface ApiService {
    /**
     * Form-encoded POST: phone and type travel as fields of the request body, not in the URL. The
     * answer is typed as a String.
     */
    @FormUrlEncoded
    @POST("user/sms_code")
    suspend fun getVerificationCode(@Field("phone") phone: String, @Field("type") type: Int): BaseResponse<String>

    /**
     * The user comes back nullable, so callers must handle a successful response that carries no
     * user.
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("account") account: String, @Field("type") type: Int,
        @Field("secret") secret: String, @Field("extra") extra: String
    ): BaseResponse<UserRegistBean?>

    @FormUrlEncoded
    @POST("user/register")
    suspend fun register(
        @Field("phone") phone: String, @Field("mobile_hash") mobileHash: String?, @Field("type") type: Int,
        @Field("from_anchor_id") fromAnchorId: Long, @Field("source") source: String
    ): BaseResponse<UserRegistBean?>

    /**
     * sign, phone and ts are sent as form fields exactly as fastLogin below receives them.
     */
    @FormUrlEncoded
    @POST("user/fast_login")
    suspend fun fastLogin(
        @Field("sign") sign: String, @Field("phone") phone: String, @Field("ts") ts: Long
    ): BaseResponse<UserRegistBean?>

    @FormUrlEncoded
    @POST("user/change_password")
    suspend fun changePassword(
        @Field("phone") phone: String, @Field("code") code: String, @Field("password") password: String
    ): BaseResponse<Any>

    /**
     * No parameters and no body. The request carries only the token header that the client adds.
     */
    @POST("user/logout")
    suspend fun logout(): BaseResponse<Any>

    @GET("user/info")
    suspend fun getUserInfo(): BaseResponse<UserRegistBean?>

    /**
     * A plain GET with no query. The UserConfig it returns may be null.
     */
    @GET("config")
    suspend fun getUserConfig(): BaseResponse<UserConfig?>

    /** Changes the fields of [entity] that are set; the user comes back as it now is. */
    @POST("user/edit")
    suspend fun editUserInfo(@Body entity: EditUserInfoEntity): BaseResponse<UserRegistBean?>

    /**
     * Both the DefaultAvatarList and the list inside it may be null.
     */
    @GET("user/default_avatar")
    suspend fun getDefaultAvatar(): BaseResponse<DefaultAvatarList?>

    /** Sets the signed-in user's password; [code] is the one sent to its phone (type 2). */
    @FormUrlEncoded
    @POST("user/set_password")
    suspend fun changePwd(@Field("password") password: String, @Field("code") code: String): BaseResponse<String>

    /**
     * title and content are posted as form fields without change.
     */
    @FormUrlEncoded
    @POST("user/feedback")
    suspend fun feedback(@Field("title") title: String, @Field("content") content: String): BaseResponse<Any>

    /** [withdraw] 1 takes back a pending deactivation, 0 asks for one; the user comes back as it now is. */
    @FormUrlEncoded
    @POST("user/deactive")
    suspend fun deactive(@Field("withdraw") withdraw: Int): BaseResponse<UserRegistBean?>

    /** [type] 0 all, 1 playing, 2 not started, 3 finished (of day [date], 0 today), 999 the user's favourites. */
    @GET("match/list")
    suspend fun getMatchList(
        @Query("sport_id") sportId: Int, @Query("type") type: Int, @Query("date") date: Int
    ): BaseResponse<List<SportsMatchBean>>

    /** The previews of day [date] (1 today, 2 tomorrow …). */
    @GET("match/preview")
    suspend fun getPreviewList(@Query("sport_id") sportId: Int, @Query("date") date: Int): BaseResponse<PreviewListBean>

    @GET("match/detail")
    suspend fun getMatchById(@Query("match_id") matchId: Long): BaseResponse<SportsMatchBean>

    /** [status] 1 adds the match to the user's favourites, 2 takes it out. */
    @FormUrlEncoded
    @POST("match/favorite")
    suspend fun favoriteMatch(@Field("match_id") matchId: Long, @Field("status") status: Int): BaseResponse<FavoriteQuantity>

    /**
     * The favourite count arrives as a bare Int in the response.
     */
    @GET("match/favorite_count")
    suspend fun countUserFavorite(@Query("sport_id") sportId: Int): BaseResponse<Int>

    /**
     * Paged search: page and page_size are sent exactly as the caller gives them.
     */
    @GET("match/search")
    suspend fun searchMatch(
        @Query("sport_id") sportId: Int, @Query("keyword") keyword: String,
        @Query("page") page: Int, @Query("page_size") pageSize: Int
    ): BaseResponse<MatchSearchBean>

    @GET("wallet/assets")
    suspend fun getUserAsset(): BaseResponse<UserAsset?>

    @GET("wallet/recharge_prices")
    suspend fun getRechargePrices(): BaseResponse<ArrayList<RechargePriceBean>>

    /**
     * price is a Double, written into the form as text. The channel default is supplied by the
     * wrapper below, not here.
     */
    @FormUrlEncoded
    @POST("wallet/order")
    suspend fun commitOrder(
        @Field("channel") channel: String, @Field("pay_type") payType: String,
        @Field("id") id: Long, @Field("price") price: Double
    ): BaseResponse<PayResultBean>

    @GET("wallet/records")
    suspend fun getWalletRecords(): BaseResponse<ArrayList<IncomeBean>>

    /**
     * user_id is an Int here, while group_id is a Long.
     */
    @GET("chat/power")
    suspend fun getUserPower(@Query("user_id") userId: Int, @Query("group_id") groupId: Long): BaseResponse<ChatPowerBean?>

    @GET("gift/list")
    suspend fun getGiftList(): BaseResponse<List<ChatGiftBean>?>

    /**
     * user_id is a String here, unlike the Long ids that manageGroup takes.
     */
    @FormUrlEncoded
    @POST("chat/report")
    suspend fun reportChat(
        @Field("group_id") groupId: Long, @Field("user_id") userId: String, @Field("content") content: String
    ): BaseResponse<Any?>

    /**
     * The path segment {action} is filled from action, so one method serves every moderation
     * endpoint. minutes, reason and seq are always posted and hold 0 or "" when the action does
     * not use them. For example, manageGroup("kick", 5, 7) posts to groupchat/kick with minutes=0,
     * reason="" and seq=0.
     */
    @FormUrlEncoded
    @POST("groupchat/{action}")
    suspend fun manageGroup(
        @Path("action") action: String, @Field("group_id") groupId: Long, @Field("uid") uid: Long,
        @Field("minutes") minutes: Int, @Field("reason") reason: String, @Field("seq") seq: Long
    ): BaseResponse<Any?>
    @GET("live/category")
    suspend fun getLiveCategories(): BaseResponse<ArrayList<LiveCategoryBean>>

    /**
     * category is sent as an Int query parameter.
     */
    @GET("live/list")
    suspend fun getLiveList(@Query("category") category: Int): BaseResponse<ArrayList<LiveBean>>

    @GET("live/recommend_anchors")
    suspend fun getRecommendAnchors(): BaseResponse<ArrayList<LiveBean>>

    /**
     * keyword goes into the query string as given.
     */
    @GET("live/search")
    suspend fun searchLive(@Query("keyword") keyword: String): BaseResponse<ArrayList<LiveBean>>

    /**
     * Posts to the same path as focusAnchor, but the id is sent as a String and the answer is
     * parsed as AttentionBean.
     */
    @FormUrlEncoded
    @POST("anchor/focus")
    suspend fun addAttention(@Field("anchorid") anchorId: String): BaseResponse<AttentionBean?>

    /**
     * g_id, choice and amount are posted exactly as placeBet below receives them.
     */
    @FormUrlEncoded
    @POST("bet/place")
    suspend fun placeBet(
        @Field("g_id") gId: Long, @Field("choice") choice: Int, @Field("amount") amount: Long
    ): BaseResponse<BetPlaced?>

    /**
     * live_id selects the room whose bets by this user come back.
     */
    @GET("bet/mine")
    suspend fun getMyBets(@Query("live_id") liveId: Long): BaseResponse<List<MyBet>?>

    @GET("game/stages")
    suspend fun getDiceStages(): BaseResponse<SigninBean>

    @GET("game/sign_in")
    suspend fun getDiceSignIn(): BaseResponse<SigninBean>

    /**
     * A POST with no body. The result is parsed as a SigninStage.
     */
    @POST("game/roll")
    suspend fun rollDice(): BaseResponse<SigninStage>

    @GET("game/history")
    suspend fun getDiceHistory(): BaseResponse<GameHistory>

    /**
     * A POST with no body and no parameters.
     */
    @POST("game/test")
    suspend fun diceTest(): BaseResponse<Any>

    /** [type] 0 by fans, 1 win rate, 2 return, 3 streak. */
    @GET("expert/leader")
    suspend fun getExpertLeader(@Query("type") type: Int): BaseResponse<List<ExpertBean>>

    @GET("checkin/info")
    suspend fun getCheckInInfo(): BaseResponse<CheckInInfo?>

    /**
     * A POST with no body. The CheckInDetail that comes back may be null.
     */
    @POST("checkin/do")
    suspend fun checkIn(): BaseResponse<CheckInDetail?>

    @GET("task/list")
    suspend fun getTaskList(): BaseResponse<List<Task>?>

    @POST("user/receive_vip")
    suspend fun receiveVipGift(): BaseResponse<VipGiftBean?>

    @GET("noble/list")
    suspend fun getNobleList(): BaseResponse<List<NobleBean>?>

    /**
     * The id of the item to buy is posted as an Int form field.
     */
    @FormUrlEncoded
    @POST("noble/buy")
    suspend fun buyNoble(@Field("id") id: Int): BaseResponse<Any>

    @GET("mall/goods")
    suspend fun getMallGoods(): BaseResponse<MallBean?>

    /**
     * Same form as buyNoble: a single Int id field, posted to the mall path.
     */
    @FormUrlEncoded
    @POST("mall/buy")
    suspend fun buyGoods(@Field("id") id: Int): BaseResponse<Any>

    @GET("mall/orders")
    suspend fun getMallOrders(): BaseResponse<List<MallOrderBean>?>

    @GET("anchor/live_state")
    suspend fun getUserLiveStat(): BaseResponse<LiveStateBean?>

    /**
     * real_name and phone are posted as form fields without change.
     */
    @FormUrlEncoded
    @POST("anchor/apply")
    suspend fun applyAnchor(@Field("real_name") realName: String, @Field("phone") phone: String): BaseResponse<Any>

    @GET("wallet/recharge_records")
    suspend fun getRechargeRecords(): BaseResponse<List<RechargeRecordBean>?>

    @GET("user/follows")
    suspend fun getFollows(): BaseResponse<List<LiveBean>?>

    @GET("bet/history")
    suspend fun getBetHistory(): BaseResponse<List<BetHistoryBean>?>

    @GET("user/receive_records")
    suspend fun getReceiveRecords(): BaseResponse<List<ReceiveRecordBean>?>

    @GET("user/watch_history")
    suspend fun getWatchHistory(): BaseResponse<List<WatchHistoryBean>?>

    @GET("notice/list")
    suspend fun getNotices(): BaseResponse<List<NoticeBean>?>

    @GET("activity/list")
    suspend fun getActivities(): BaseResponse<List<ActivityBean>?>

    /**
     * This method and the next two ranking calls all send the anchor id as the query parameter
     * anchorid.
     */
    @GET("live/anchor_details")
    suspend fun getAnchorDetails(@Query("anchorid") anchorId: Long): BaseResponse<LiveRoomAnchorDetails>

    @GET("live/view_ranking")
    suspend fun getAnchorViewRanking(@Query("anchorid") anchorId: Long): BaseResponse<ViewRankingBean>

    @GET("live/ranking_list")
    suspend fun getRankingList(@Query("anchorid") anchorId: Long): BaseResponse<List<ViewRankingBean>>

    /**
     * Same path as addAttention, but the id is a Long and the answer is parsed as FocusResult.
     */
    @FormUrlEncoded
    @POST("anchor/focus")
    suspend fun focusAnchor(@Field("anchorid") anchorId: Long): BaseResponse<FocusResult>

    /**
     * type is sent as an Int alongside the anchor id, to a different path than focusAnchor.
     */
    @FormUrlEncoded
    @POST("anchor/attention")
    suspend fun attention(@Field("anchorid") anchorId: Long, @Field("type") type: Int): BaseResponse<FocusResult>

    @GET("live/activity_tips")
    suspend fun getActivityData(@Query("anchorid") anchorId: Long): BaseResponse<List<ActivityTip>>

    /**
     * A POST with no body and no parameters.
     */
    @POST("live/dialog_inc")
    suspend fun dialogInc(): BaseResponse<Any>

    /**
     * liveid is a Long posted as a form field.
     */
    @FormUrlEncoded
    @POST("live/watch_history")
    suspend fun reportWatchHistory(@Field("liveid") liveId: Long): BaseResponse<Any>

    /**
     * Three form fields: uid is an Int, while anchorid and ticket_id are Longs.
     */
    @FormUrlEncoded
    @POST("live/ticket_open")
    suspend fun ticketOpenLive(
        @Field("uid") uid: Int, @Field("anchorid") anchorId: Long, @Field("ticket_id") ticketId: Long
    ): BaseResponse<Any>

    /**
     * Only anchorid is sent with this request.
     */
    @FormUrlEncoded
    @POST("live/paid_ticket")
    suspend fun paidTicket(@Field("anchorid") anchorId: Long): BaseResponse<Any>

    @GET("user/backpack")
    suspend fun getBackpack(): BaseResponse<List<BackpackBean>>

    /**
     * is_anchor is sent as an Int. The wrapper report turns its Boolean into 1 or 0.
     */
    @FormUrlEncoded
    @POST("live/report")
    suspend fun report(
        @Field("name") name: String, @Field("is_anchor") isAnchor: Int, @Field("reason") reason: String
    ): BaseResponse<Any>
}

/**
 * Keeps the single ApiService and the domain it was built for. Every wrapper below goes through
 * call, which reads api, so each request uses the current domain.
 */
object NetworkDataSource {
    /**
     * One Gson instance, shared by the converter of every service built here.
     */
    private val gson = Gson()
    /**
     * The domain that service was last built for. api rebuilds the service whenever
     * AppDomainManager.globalDomain no longer equals this value.
     */
    private var retrofitDomain = ""
    /**
     * lateinit: this is assigned only in api's getter, before that getter first returns it.
     */
    private lateinit var service: ApiService

    /** The service for the current AppDomainManager.globalDomain, rebuilt when the domain changes. */
    val api: ApiService
        /**
         * Synchronized, so two threads that see a new domain at the same time do not both build a
         * service and overwrite service and retrofitDomain in turn.
         */
        @Synchronized get() {
            // Read on every access, so a host or port changed through AppDomainManager takes
            // effect on the next call. For example, switching the port from 80 to 8080 causes one
            // rebuild, and later reads reuse the new service.
            val domain = AppDomainManager.globalDomain
            if (domain != retrofitDomain) {
                // The connect timeout is 10 seconds. Read and write timeouts keep the OkHttp
                // builder's defaults.
                val client = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor { chain ->
                        val token = MyUserInstance.getUserinfo().token.orEmpty()
                        // The token is read on each request, so signing in or out needs no
                        // rebuild. With no token, the header is still sent and holds an empty
                        // string. header() replaces any token header already on the request.
                        chain.proceed(chain.request().newBuilder().header("token", token).build())
                    }
                    .build()
                // Retrofit requires a base URL ending in a slash, and globalDomain supplies one.
                // Bodies are parsed by JsonConverterFactory with the shared Gson.
                service = Retrofit.Builder().baseUrl(domain).client(client)
                    .addConverterFactory(JsonConverterFactory(gson)).build()
                    .create(ApiService::class.java)
                // This is recorded only after the build succeeds. If baseUrl throws on a bad host,
                // the next read of api tries again.
                retrofitDomain = domain
            }
            return service
        }

    /** Runs one API call; a call that can't reach the server gives a failed response with net_error. */
    suspend fun <T> call(block: suspend ApiService.() -> BaseResponse<T>): BaseResponse<T> = try {
        // api is read inside the try, so a failure to build the service is caught the same way as
        // a network error.
        api.block()
    } catch (e: Exception) {
        // Only thrown exceptions reach this branch. A server answer that carries its own error
        // status is returned as it was parsed. status -1 marks a failure on the device, with the
        // net_error text as its message.
        BaseResponse<T>().apply {
            status = -1
            msg = LiveApp.context.getString(R.string.net_error)
        }
    }

    /**
     * Like most wrappers below, this passes its arguments through unchanged. Its return type is
     * inferred from the interface method.
     */
    suspend fun getVerificationCode(phone: String, type: Int) = call { getVerificationCode(phone, type) }

    suspend fun login(account: String, type: Int, secret: String, extra: String) =
        call { login(account, type, secret, extra) }

    suspend fun register(phone: String, mobileHash: String?, type: Int, fromAnchorId: Long, source: String) =
        call { register(phone, mobileHash, type, fromAnchorId, source) }

    suspend fun fastLogin(sign: String, phone: String, ts: Long) = call { fastLogin(sign, phone, ts) }

    suspend fun changePassword(phone: String, code: String, password: String) =
        call { changePassword(phone, code, password) }

    suspend fun logout() = call { logout() }

    suspend fun getUserInfo() = call { getUserInfo() }

    suspend fun getUserConfig() = call { getUserConfig() }

    suspend fun editUserInfo(entity: EditUserInfoEntity) = call { editUserInfo(entity) }

    suspend fun getDefaultAvatar() = call { getDefaultAvatar() }

    suspend fun changePwd(password: String, code: String) = call { changePwd(password, code) }

    suspend fun feedback(title: String, content: String) = call { feedback(title, content) }

    /**
     * The Boolean is sent as 1 when true and 0 when false.
     */
    suspend fun deactive(withdraw: Boolean) = call { deactive(if (withdraw) 1 else 0) }

    suspend fun getMatchList(sportId: Int, type: Int, date: Int) = call { getMatchList(sportId, type, date) }

    suspend fun getPreviewList(sportId: Int, date: Int) = call { getPreviewList(sportId, date) }

    suspend fun getMatchById(matchId: Long) = call { getMatchById(matchId) }

    suspend fun favoriteMatch(matchId: Long, status: Int) = call { favoriteMatch(matchId, status) }

    suspend fun countUserFavorite(sportId: Int) = call { countUserFavorite(sportId) }

    suspend fun searchMatch(sportId: Int, keyword: String, page: Int, pageSize: Int) =
        call { searchMatch(sportId, keyword, page, pageSize) }

    suspend fun getUserAsset() = call { getUserAsset() }

    suspend fun getRechargePrices() = call { getRechargePrices() }

    /** Places a recharge order for package [id] at [price] yuan, paid by [payType] (WXPAY or ALIPAY). */
    suspend fun commitOrder(channel: String = ChannelHelper.channel, payType: String, id: Long, price: Double) =
        call { commitOrder(channel, payType, id, price) }

    /**
     * No arguments: the records belong to whoever the token header identifies.
     */
    suspend fun getWalletRecords() = call { getWalletRecords() }

    /**
     * userId stays an Int all the way to the query parameter user_id.
     */
    suspend fun getUserPower(userId: Int, groupId: Long) = call { getUserPower(userId, groupId) }

    suspend fun getGiftList() = call { getGiftList() }

    /**
     * The reported user id is passed on as a String.
     */
    suspend fun reportChat(groupId: Long, userId: String, content: String) = call { reportChat(groupId, userId, content) }

    /** A group moderation [action]: ban, unban, kick, del_msg or recall. */
    suspend fun manageGroup(action: String, groupId: Long, uid: Long, minutes: Int = 0, reason: String = "", seq: Long = 0) =
        call { manageGroup(action, groupId, uid, minutes, reason, seq) }
    suspend fun getLiveCategories() = call { getLiveCategories() }

    /**
     * category is forwarded unchanged as the query parameter.
     */
    suspend fun getLiveList(category: Int) = call { getLiveList(category) }

    suspend fun getRecommendAnchors() = call { getRecommendAnchors() }

    suspend fun searchLive(keyword: String) = call { searchLive(keyword) }

    /**
     * anchorId is a String here. focusAnchor reaches the same endpoint with a Long.
     */
    suspend fun addAttention(anchorId: String) = call { addAttention(anchorId) }

    /** Bets [amount] (hundredths of a coin) on side [choice] (1 A, 2 B) of bet [gId]. */
    suspend fun placeBet(gId: Long, choice: Int, amount: Long) = call { placeBet(gId, choice, amount) }

    /**
     * liveId is passed through as the query parameter live_id.
     */
    suspend fun getMyBets(liveId: Long) = call { getMyBets(liveId) }

    suspend fun getDiceStages() = call { getDiceStages() }

    suspend fun getDiceSignIn() = call { getDiceSignIn() }

    /**
     * Sends a body-less POST. A failure shows as status -1, like every wrapper that goes through
     * call.
     */
    suspend fun rollDice() = call { rollDice() }

    suspend fun getDiceHistory() = call { getDiceHistory() }

    suspend fun diceTest() = call { diceTest() }

    /**
     * type is forwarded as given, with no check of its range.
     */
    suspend fun getExpertLeader(type: Int) = call { getExpertLeader(type) }

    suspend fun getCheckInInfo() = call { getCheckInInfo() }

    suspend fun checkIn() = call { checkIn() }

    suspend fun getTaskList() = call { getTaskList() }

    suspend fun receiveVipGift() = call { receiveVipGift() }

    suspend fun getNobleList() = call { getNobleList() }

    /**
     * id is posted as the noble item to buy.
     */
    suspend fun buyNoble(id: Int) = call { buyNoble(id) }

    suspend fun getMallGoods() = call { getMallGoods() }

    /**
     * id is posted as the mall item to buy.
     */
    suspend fun buyGoods(id: Int) = call { buyGoods(id) }

    suspend fun getMallOrders() = call { getMallOrders() }

    suspend fun getUserLiveStat() = call { getUserLiveStat() }

    /**
     * The real name and phone are passed on unchanged.
     */
    suspend fun applyAnchor(realName: String, phone: String) = call { applyAnchor(realName, phone) }

    suspend fun getRechargeRecords() = call { getRechargeRecords() }

    suspend fun getFollows() = call { getFollows() }

    suspend fun getBetHistory() = call { getBetHistory() }

    suspend fun getReceiveRecords() = call { getReceiveRecords() }

    suspend fun getWatchHistory() = call { getWatchHistory() }

    suspend fun getNotices() = call { getNotices() }

    suspend fun getActivities() = call { getActivities() }

    /**
     * This call and the next two send the anchor id as a Long query parameter.
     */
    suspend fun getAnchorDetails(anchorId: Long) = call { getAnchorDetails(anchorId) }

    suspend fun getAnchorViewRanking(anchorId: Long) = call { getAnchorViewRanking(anchorId) }

    suspend fun getRankingList(anchorId: Long) = call { getRankingList(anchorId) }

    /** Follows the anchor, or unfollows one the user follows. */
    suspend fun focusAnchor(anchorId: Long) = call { focusAnchor(anchorId) }

    /** [type] 2 follows, 1 unfollows. */
    suspend fun attention(anchorId: Long, type: Int) = call { attention(anchorId, type) }

    /**
     * anchorId goes out as the query parameter anchorid.
     */
    suspend fun getActivityData(anchorId: Long) = call { getActivityData(anchorId) }

    suspend fun dialogInc() = call { dialogInc() }

    /**
     * liveId is posted as the form field liveid.
     */
    suspend fun reportWatchHistory(liveId: Long) = call { reportWatchHistory(liveId) }

    /** Buys the room's ticket with the balance. */
    suspend fun ticketOpenLive(uid: Int, anchorId: Long, ticketId: Long) = call { ticketOpenLive(uid, anchorId, ticketId) }

    /** Pays the room's entry with held tickets. */
    suspend fun paidTicket(anchorId: Long) = call { paidTicket(anchorId) }

    suspend fun getBackpack() = call { getBackpack() }

    /**
     * isAnchor true is sent as is_anchor 1, and false as 0. name and reason are passed on
     * unchanged.
     */
    suspend fun report(name: String, isAnchor: Boolean, reason: String) =
        call { report(name, if (isAnchor) 1 else 0, reason) }
}
