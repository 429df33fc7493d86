/*
 * ViewModel that loads a preview list, anchor details and a single match from NetworkDataSource,
 * and toggles favorite state for preview entries. Each result goes into its own LiveData for the
 * screen to observe. Favorite results are emitted as a triple of the bean, the quantity and the
 * server message.
 */
package com.briritra.live.ui.preview

import androidx.lifecycle.MutableLiveData
import com.briritra.live.base.BaseViewModel
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.ui.liveroom.bean.LiveRoomAnchorDetails
import com.briritra.live.ui.schedule.bean.FavoriteQuantity
import com.briritra.live.ui.schedule.bean.SportsMatchBean
import kotlin.Triple
import kotlin.lazy

class PreviewModel : BaseViewModel() {

    private val previewList = MutableLiveData<BaseResponse<PreviewListBean>>()
    val favoriteStatus: MutableLiveData<Triple<PreviewBean, FavoriteQuantity?, String?>> by lazy {
        createLiveData()
    }
    val notLiveFavoriteStatus: MutableLiveData<Triple<PreviewBean, FavoriteQuantity?, String?>> by lazy {
        createLiveData()
    }
    private val anchorDetails = MutableLiveData<BaseResponse<LiveRoomAnchorDetails>>()
    private val matchBean = MutableLiveData<SportsMatchBean>()

    fun favoriteMatch(bean: PreviewBean, favorite: Int) {
        // Flips the flag: 1 is sent as 2, and any other value is sent as 1.
        request(favoriteMatchRequest(bean, if (favorite == 1) 2 else 1)) {
            // A successful response with no data still yields a default FavoriteQuantity.
            // Otherwise it.data is passed through, and it may be null, with msg carrying the
            // server's text.
            val favoriteQuantity =
                if (it.succeed() && it.data == null) FavoriteQuantity() else it.data
            favoriteStatus.value = Triple(bean, favoriteQuantity, it.msg)
        }
    }

    fun getPreviewList() = previewList

    /**
     * Same flow as favoriteMatch, but the result goes to notLiveFavoriteStatus so the two lists
     * are observed apart.
     */
    fun noFavoriteMatch(bean: PreviewBean, favorite: Int) {
        request(noFavoriteMatchRequest(bean, if (favorite == 1) 2 else 1)) {
            val favoriteQuantity =
                if (it.succeed() && it.data == null) FavoriteQuantity() else it.data
            notLiveFavoriteStatus.value = Triple(bean, favoriteQuantity, it.msg)
        }
    }

    /**
     * Overloads the no-argument getter. This one starts the fetch, and that one returns the
     * LiveData it fills.
     */
    fun getPreviewList(sportId: Int, date: Int) {
        requestApi({
            NetworkDataSource.getPreviewList(sportId, date)
        }) {
            // A failed response posts null, so observers must handle null.
            if (it.succeed()) previewList.value = it
            else previewList.value = null
        }
    }

    fun getAnchorDetails(anchorid: Long) {
        requestApi({
            NetworkDataSource.getAnchorDetails(anchorid)
        }) {
            anchorDetails.value = it
        }
    }

    fun getAnchorDetailsData(): MutableLiveData<BaseResponse<LiveRoomAnchorDetails>> =
        anchorDetails

    fun getMatchBean() = matchBean

    fun getMatchById(matchId: Long) {
        requestApi({
            NetworkDataSource.getMatchById(matchId)
        }) {
            // Only the payload is kept; the status and message are dropped.
            matchBean.value = it.data
        }
    }
}
