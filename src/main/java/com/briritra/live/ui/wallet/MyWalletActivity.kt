/*
 * Shows the user's diamond balance and a grid of recharge prices, lets the user pick a price and a
 * payment method, and places an order whose result opens a payment screen or page. loadData sends
 * two independent requests, one for the balance and one for the price list. The price response
 * stops the refresh indicator, picks the loading, empty or failed view, and enables the recharge
 * button. The grid adapter and recharge() share priceList and selectedIndex: a tap in the grid
 * updates the selection flags and the index, and recharge() orders the entry at selectedIndex.
 */
package com.briritra.live.ui.wallet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.base.BaseActivity
import com.briritra.live.base.EventBusHelper
import com.briritra.live.base.activity.WebViewActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityMyWalletBinding
import com.briritra.live.databinding.ItemWalletSelectionBinding
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.utils.JsonUtil
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.format
import com.briritra.live.utils.numberRound2
import com.briritra.live.utils.refresh.RefreshHelper
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class MyWalletActivity : BaseActivity() {
  companion object {
    /**
     * Payment-type values sent as payType to commitOrder; the checkbox listeners switch payment
     * between them.
     */
    const val PAY_WECHAT = "WXPAY"
    const val PAY_ALIPAY = "ALIPAY"
  }

  /**
   * Index into priceList of the entry recharge() orders; reset to 0 on each successful price load
   * and set by a tap in the grid.
   */
  private var selectedIndex = 0
  /**
   * Null until the first successful price load, then replaced by each later one.
   */
  private var priceList: ArrayList<RechargePriceBean>? = null

  private lateinit var refreshHelper: RefreshHelper

  private lateinit var binding: ActivityMyWalletBinding
  /**
   * Starts as Alipay, so an order can be placed before any checkbox is touched.
   */
  private var payment = PAY_ALIPAY

  private fun showLoadingView() {
    binding.loadingView.visibility = View.VISIBLE
    binding.loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOADING)
  }

  /**
   * Puts the recharge button back to its idle state: enabled, rotating icon hidden with its
   * animation cleared, and the label reset; called when an order yields no page to open.
   */
  private fun hideLoading() {
    binding.rlBtnRecharge.isEnabled = true
    binding.ivNobleRotate.visibility = View.GONE
    binding.ivNobleRotate.clearAnimation()
    binding.tvBtnText.text = "立即支付"
  }

  /**
   * Returns early until prices are loaded and selectedIndex lies inside the list. The stored price
   * is divided by 100 before sending, e.g. 600 becomes 6.0 before numberRound2.
   */
  private fun recharge() {
    if (this.priceList == null || this.priceList!!.size <= selectedIndex) {
      return
    }
    if (payment.isEmpty()) {
      ToastUtils.show("请选择支付方式")
      return
    }

    val bean = priceList!![selectedIndex]
    Log.e("ttttt", JsonUtil.toJson(bean))
    request({
             // first parameter of commitOrder keeps its default value
             NetworkDataSource.commitOrder(
                 payType = payment,
                 id = priceList!![selectedIndex].id ?: 0L,
                 price = numberRound2(priceList!![selectedIndex].price * 1.0 / 100)
             )
           }) { result: BaseResponse<PayResultBean> ->
      val jumpUrl = if (result.succeed()) {
        result.data?.jump_url
      } else null
      // An order of the QR-code pay types is shown in HsqPaymentActivity. Otherwise a URL starting
      // with "http" (which includes "https") is opened in an external viewer, any other page (HTML)
      // in PayWebViewActivity. A failed response or missing data shows the server message instead.
      if (jumpUrl != null && result.data!!.pay_type in listOf(HsqPaymentActivity.PAY_ALIPAY, HsqPaymentActivity.PAY_WECHAT)) {
        // result.data is non-null here because jumpUrl was read from it.
        HsqPaymentActivity.start(this, result.data!!)
      } else if (jumpUrl?.startsWith("http") == true) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(jumpUrl)
        startActivity(intent)
      } else if (!jumpUrl.isNullOrEmpty()) {
        startActivity(Intent(this, PayWebViewActivity::class.java).putExtra("title", "支付").putExtra("jump_url", jumpUrl))
      } else {
        ToastUtils.show(result.msg)
        hideLoading()
      }
    }

  }

  /**
   * Only logs the request code, result code and data; no result is acted on.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    Log.e(TAG, "return,$requestCode,result:$resultCode,data=${data?.toString()}")
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onWXPaymentEvent(event: WXPaymentEvent) {
  }

  /**
   * Builds the view and wires navigation, the protocol link and the payment-method rows, then
   * registers for events and loads data. The recharge button starts disabled and is enabled once a
   * non-empty price list arrives.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityMyWalletBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.ivBack.setOnClickListener { onBackPressed() }

    binding.tvDetail.setOnClickListener { startActivity(WalletDetailActivity::class.java) }

    binding.rlBtnRecharge.isEnabled = false
    binding.rlBtnRecharge.setOnClickListener { recharge() }

    binding.list.layoutManager = GridLayoutManager(this, 3)
    rechargeSelectionAdapter = RechargeSelectionAdapter()
    binding.list.adapter = rechargeSelectionAdapter!!

    binding.tvProtocol.setOnClickListener {
      val appConfig = MyUserInstance.getUserConfig()?.config
      startActivity(WebViewActivity.withIntent(this, appConfig?.h5_domain + "protocol/1011", "充值服务协议"))
    }

    showLoadingView()
    initRefreshLayout()

    binding.cbWx.setOnCheckedChangeListener { buttonView, isChecked ->
      if (isChecked) {
        payment = PAY_WECHAT
      }
    }
    binding.cbAlipay.setOnCheckedChangeListener { buttonView, isChecked ->
      if (isChecked) {
        payment = PAY_ALIPAY
      }
    }
    // Each row unchecks the other box before checking its own, so only one method stays checked
    // and the matching checked listener sets payment.
    binding.llWechat.setOnClickListener {
      binding.cbAlipay.isChecked = false
      binding.cbWx.isChecked = true
    }
    binding.llAlipay.setOnClickListener {
      binding.cbWx.isChecked = false
      binding.cbAlipay.isChecked = true
    }
    binding.list.layoutManager = GridLayoutManager(this, 3)
    rechargeSelectionAdapter = RechargeSelectionAdapter()
    binding.list.adapter = rechargeSelectionAdapter!!

    // Paired with the unregister call in onDestroy, so the subscription lasts as long as the
    // activity.
    EventBusHelper.register(this)
    loadData()
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBusHelper.unregister(this)
  }

  /**
   * Swaps the scroll view for the refresh wrapper around it, re-inserting it at the same child
   * index so sibling order is kept. The root must be a LinearLayout for these LayoutParams, and a
   * weight of 1 lets the wrapper take the height left by the other children.
   */
  private fun initRefreshLayout() {
    val index = binding.root.indexOfChild(binding.scrollView)
    binding.root.removeView(binding.scrollView)
    refreshHelper = RefreshHelper.of(binding.scrollView, enableLoadMore = false)
    val scrollParam = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        0, // Because of LinearLayout.weight attribute
        1f
    )
    binding.root.addView(refreshHelper.wrappedView, index, scrollParam)
    // Pull-to-refresh reloads both the balance and the prices.
    refreshHelper.setRefreshListener { loadData() }
    refreshHelper.startRefresh()
  }

  /**
   * The two callbacks may arrive in either order; only the price callback touches the refresh
   * indicator, the list, the loading view and the button. The loading view is shown again only
   * while the grid is still hidden.
   */
  private fun loadData() {
    if (binding.list.visibility == View.GONE) showLoadingView()
    request({ fetchUserAsset() }) { res ->
      if (res.succeed()) {
        val userAsset = res.data
        val userDiamond = if (userAsset == null) "0.00"
        else (userAsset.diamond.toDouble() / 100.0).format()
        binding.tvMoney.text = userDiamond
      } else ToastUtils.show("拉取失败请下拉重试")
    }
    request({ fetchRechargePrices() }) { pricesResponse ->
      refreshHelper.finishRefresh(pricesResponse.succeed())
      if (pricesResponse.succeed()) {
        val data = pricesResponse.data
        if (data != null && data.size > 0) {
          binding.list.visibility = View.VISIBLE
          binding.loadingView.visibility = View.GONE
          priceList = data
          // The first entry is marked selected on every successful load, and is the one ordered.
          priceList!![0].isSelected = true
          selectedIndex = 0
          rechargeSelectionAdapter?.notifyDataSetChanged()
          binding.rlBtnRecharge.isEnabled = true
        } else {
          // A null or empty list shows the empty state and hides the grid; the button keeps
          // whatever enabled state it had.
          binding.loadingView.visibility = View.VISIBLE
          binding.list.visibility = View.GONE
          binding.loadingView.setStatus(GlobalLoadingStatusView.STATUS_EMPTY_DATA)
          ToastUtils.show("当前没有可充值列表")
        }
      } else {
        binding.loadingView.visibility = View.VISIBLE
        binding.list.visibility = View.GONE
        binding.loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOAD_FAILED)
        // Retry restarts the refresh helper instead of calling loadData directly.
        binding.loadingView.setRetryTask { refreshHelper.startRefresh() }
      }
    }

  }

  private var rechargeSelectionAdapter: RechargeSelectionAdapter? = null
  /**
   * Reloads the balance and prices each time the activity resumes, including on return from a
   * payment screen.
   */
  override fun onResume() {
    super.onResume()
    loadData()
  }

  /**
   * Reads the activity's priceList; getItemCount is 0 while it is null, so cells are bound only
   * after a load.
   */
  inner class RechargeSelectionAdapter : RecyclerView.Adapter<RechargeSelectionHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeSelectionHolder {
      val binding = ItemWalletSelectionBinding.inflate(layoutInflater, parent, false)
      return RechargeSelectionHolder(binding)
    }

    override fun onBindViewHolder(holder: RechargeSelectionHolder, position: Int) {
      val bean = priceList!![position]
      // Both amounts are in hundredths: price 600 shows as ¥ with numberRound2(6.0), and gold 6000
      // plus bonus 600 gives format() of 66.0.
      val rmb = "¥ ${numberRound2(bean.price * 1.0 / 100)}"
      val tempCount = bean._gold() + bean._goldAdded()
      val goldCount = tempCount.toDouble() / 100.0

      holder.binding.tvMoney.text = "${goldCount.format()}龙钻"
      holder.binding.tvRmb.text = rmb
      holder.binding.root.isSelected = bean.isSelected
      // Tapping an unselected cell clears every entry's flag, marks this bean, redraws all cells
      // and stores this position for recharge(); tapping the selected cell does nothing.
      holder.binding.root.setOnClickListener {
        if (!holder.binding.root.isSelected) {
          holder.binding.root.isSelected = true
          priceList!!.forEach { it.isSelected = false }
          bean.isSelected = true
          notifyDataSetChanged()
          selectedIndex = position
        }
      }
    }

    override fun getItemCount(): Int {
      return if (priceList == null) 0 else priceList!!.size
    }

  }

  /**
   * Keeps the item binding so onBindViewHolder can reach the cell's views.
   */
  class RechargeSelectionHolder(val binding: ItemWalletSelectionBinding) :
      RecyclerView.ViewHolder(binding.root)
}
