package com.briritra.live.ui.liveroom.ticket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.lmjsty.jisutiyu.R;
import com.calroro.skin.resource.SkinCompatResources;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.briritra.live.base.EventBusHelper;
import com.briritra.live.base.bean.BackpackBean;
import com.briritra.live.base.navigator.ext.navigator.ScaleCircleAndRectNavigator;
import com.briritra.live.data.MyUserInstance;
import com.briritra.live.network.base.BaseResponse;
import com.briritra.live.ui.live.LiveBean;
import com.briritra.live.ui.liveroom.chat.dialog.BackpackVPAdapter;
import com.briritra.live.ui.login.LoginActivity;
import com.briritra.live.ui.login.LoginEvent;
import com.briritra.live.utils.DensityUtils;
import com.briritra.live.utils.ToastUtils;
import com.briritra.live.view.chat.ChatUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;

/**
 * Bottom popup that shows how many entry tickets the room needs and how many the user holds. It
 * lets the user expand their backpack, and either pays for entry or sends the user to log in.
 * Views are looked up in onCreate(), so they are null before it runs.
 */
public class LiveTicketPopView extends BottomPopupView {


    //所需场券
    public TextView needText;
    //拥有
    public TextView haveText;
    //我的背包
    public View backpackLayout;

    public ImageView arrowIcon;
    public TextView enterButton;
    public FrameLayout contentLayout;

    public ViewPager2 ticketPager;
    //页面指示器
    public MagicIndicator indicator;

    public View statusLayout;

    public ImageView loadingIcon;

    public TextView emptyText;
    public View helpIcon;
    public View tipLayout;

    public TextView haveHintOne;
    public TextView haveHintTwo;

    /**
     * Forwards pager scroll events to the indicator so its dots follow the swipe. A selection also
     * goes to the navigator.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            indicator.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            indicator.onPageSelected(position);
            navigator.onPageSelected(position);
        }
    };

    public ScaleCircleAndRectNavigator navigator;
    public BackpackVPAdapter backpackAdapter;
    public final TicketCallback callback;
    public final LiveBean liveBean;

    //背包列表收起展开
    public boolean expanded = false;

    /**
     * This runs from a delayed post, so any failure while setting the page is swallowed instead of
     * being thrown.
     */
    private void scrollToPage(int position) {
        try {
            ticketPager.setCurrentItem(position);
        } catch (Throwable ignore) {

        }
    }
    /**
     * Dots are shown only when the adapter reports more than one item. Otherwise the indicator is
     * hidden.
     */
    public void updateIndicator() {
        int count = backpackAdapter.getItemCount();
        if (count > 1) {
            indicator.setVisibility(View.VISIBLE);
            navigator.setCircleCount(count);
            navigator.refresh();
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called once per backpack item. Every item is unchecked first, so only type 105 items end up
     * checked. If there are several type 105 items, the last one sets the count shown, and each
     * one posts its own scroll.
     */
    private void selectTicketItem(AtomicBoolean found, List<BackpackBean> beans, BackpackBean bean) {
        bean.setChecked(false);
        if (bean.getType() == null) {
            return;
        }
        int type = bean.getType();
        if (type != 105) {
            return;
        }
        //找到入场券
        found.set(true);
        //设置拥有数量
        haveText.setText(bean.getQuantity() == null ? "" + 0 : bean.getQuantity() + "");
        //设置选中
        bean.setChecked(true);
        //更新选中item的页面
        int pageIndex = beans.indexOf(bean) / BackpackVPAdapter.PAGE_SIZE;
        // Pages hold eight items each: index 17 gives page 2, and index 7 gives page 0. The 300 ms
        // delay lets the scroll run after bindBackpack has handed the list to the adapter, which
        // happens after this loop.
        ticketPager.postDelayed(() -> scrollToPage(pageIndex), 300);
    }

    /**
     * Clears fetching before binding so the next loadBackpack can request again. This observer is
     * registered with observeForever in onCreate(), so it must be removed in onDestroy().
     */
    public final Observer<List<BackpackBean>> backpackObserver = new Observer<List<BackpackBean>>() {
        @Override
        public void onChanged(List<BackpackBean> backpackBeans) {
            fetching = false;
            bindBackpack(backpackBeans);
        }
    };

    /**
     * When cancelable is false, back, a touch outside and auto-dismiss are all turned off.
     * Otherwise they keep whatever PopupInfo starts them with.
     */
    public LiveTicketPopView(Context context, LiveBean bean, boolean cancelable, TicketCallback callback) {
        super(context);
        this.popupInfo = new PopupInfo();
        this.popupInfo.popupPosition = PopupPosition.Bottom;
        this.callback = callback;
        this.liveBean = bean;
        if (!cancelable) {
            this.popupInfo.isDismissOnBackPressed = false;
            this.popupInfo.isDismissOnTouchOutside = false;
            this.popupInfo.autoDismiss = false;
        }
    }

    /**
     * For a room not yet opened: paying with a held ticket marks the room paid and starts it as
     * free (isFree); a refused payment closes the popup and hands the room on to be bought.
     */
    public LiveTicketPopView(Context context, LiveBean bean, boolean cancelable, TickCallback tickCallback) {
        this(context, bean, cancelable, new TicketCallback() {
            @Override
            public void onEnter() {
                bean.setTicket_paid(1);
                tickCallback.onStart(true, bean);
            }

            @Override
            public void onError(LiveTicketPopView liveTicketPopView) {
                liveTicketPopView.dismiss();
                tickCallback.onStart(false, bean);
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_live_ticket;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        needText = findViewById(R.id.tvNeed);
        haveText = findViewById(R.id.tvHave);

        haveHintOne = findViewById(R.id.tvHaveHint1);
        haveHintTwo = findViewById(R.id.tvHaveHint2);

        backpackLayout = findViewById(R.id.llBackpack);
        arrowIcon = findViewById(R.id.ivArrow);

        enterButton = findViewById(R.id.tvEnter);
        contentLayout = findViewById(R.id.flContent);
        ticketPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        statusLayout = findViewById(R.id.ll_status);
        loadingIcon = findViewById(R.id.iv_loading);
        emptyText = findViewById(R.id.tv_empty);
        helpIcon = findViewById(R.id.ivHelp);
        tipLayout = findViewById(R.id.llTip);


        enterButton.setOnClickListener(this::onEnterClick);
        helpIcon.setOnClickListener(this::onHelpClick);
        backpackLayout.setOnClickListener(this::onBackpackClick);

        // Paired with unregister in onDestroy().
        EventBusHelper.register(this);

        //设置所需入场券数量
        needText.setText("" + this.liveBean.getTicket());

        //礼物背包
        backpackAdapter = new BackpackVPAdapter(getContext());
        ticketPager.setAdapter(backpackAdapter);

        //背包列表页面指示器
        navigator = new ScaleCircleAndRectNavigator(getContext());
        navigator.setNormalCircleColor(Color.parseColor("#3302A8A2"));
        navigator.setSelectedCircleColor(Color.parseColor("#02A8A2"));
        indicator.setNavigator(navigator);
        //背包列表添加页面切换监听器
        ticketPager.registerOnPageChangeCallback(pageChangeListener);
        //重置页码
        ticketPager.setCurrentItem(0);


        // The observer is attached before the request so the response is not missed. Logged-out
        // users skip the request, so the hint and button below stay in login mode.
        ChatUtils.INSTANCE.getBackpackAction().observeForever(backpackObserver);
        //请求
        loadBackpack(true);

        if (!MyUserInstance.INSTANCE.isLogin()) {
            //未登录，提示登录之后才能进入房间
            haveHintOne.setText("需要登录之后才能进入直播间。");
            enterButton.setText("登录");
            haveText.setVisibility(GONE);
            haveHintTwo.setVisibility(GONE);
        }

    }

    /**
     * 背包展开收起
     */
    private void onBackpackClick(View view) {
        toggleBackpack();
    }

    private void onHelpClick(View view) {
        if (tipLayout.getVisibility() == VISIBLE) {
            tipLayout.setVisibility(GONE);
        } else {
            tipLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 购买入场券或者进入直播间
     */
    private void onEnterClick(View view) {
        // Drops rapid repeat taps so one press cannot send two payment requests.
        if (DensityUtils.isFastClick()) {
            return;
        }
        payTicket();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate(). The observer is bound forever and would otherwise
        // keep calling into this popup after it closes.
        ChatUtils.INSTANCE.getBackpackAction().removeObserver(backpackObserver);
        EventBusHelper.unregister(this);
    }

    public final void bindBackpack(List<BackpackBean> backpackBeans) {
        // A null or empty list only shows the empty state. The hint texts and the enter button
        // keep their current text.
        if (backpackBeans == null || backpackBeans.isEmpty()) {

            showEmptyState();
            return;
        }

        // loadingIcon is null until onCreate() has looked up the views, so any binding before that is
        // skipped.
        if (loadingIcon == null) {
            return;
        }
        //显示剩余数量
        haveHintTwo.setVisibility(VISIBLE);
        haveText.setVisibility(VISIBLE);
        haveHintOne.setText("当前剩余");
        haveHintTwo.setText("张入场券。");
        enterButton.setText("进入");
        //隐藏状态界面
        loadingIcon.setImageResource(0);
        statusLayout.setVisibility(GONE);
        //绑定数据
        AtomicBoolean found = new AtomicBoolean(false);
        backpackBeans.forEach(backpackBean -> {
            selectTicketItem(found, backpackBeans, backpackBean);
        });

        // When no type 105 item exists, the count shows 0.
        if (!found.get()) {
            //没找到门票设置拥有0
            haveText.setText("0");
        }

        if (backpackAdapter != null) {
            backpackAdapter.setData(backpackBeans);
            updateIndicator();
        }

    }

    /**
     * Requests again after every login. While a request is still pending, fetching turns this into
     * a no-op.
     */
    @Subscribe
    public void onLogin(LoginEvent event) {
        //每次登陆都请求
        loadBackpack(true);
    }

    /**
     * Logged-out users go to login instead of paying. dismiss() is called only when the login screen
     * reports that it started.
     */
    public final void payTicket() {
        if (!MyUserInstance.INSTANCE.isLogin()) {
            boolean loginOpened = LoginActivity.Companion.startActivity(getContext(), false, 0L);
            if (loginOpened) {
                //跳转登录的时候取消掉弹框
                dismiss();
            }
            return;
        }

        LiveTicketViewModel viewModel = new LiveTicketViewModel();

        // A null anchor id is sent as 0.
        viewModel.paidTicket(this.liveBean.getAnchorid() == null ? 0L : this.liveBean.getAnchorid(),
                new Function1<BaseResponse<Object>, Unit>() {
                    @Override
                    public Unit invoke(BaseResponse<Object> response) {
                        // On success the caller is told first, then dismiss() runs. On failure the
                        // server message is shown and the caller receives this popup to decide
                        // what to do.
                        if (response.succeed()) {
                            callback.onEnter();
                            LiveTicketPopView.this.dismiss();
                        } else {
                            ToastUtils.show(response.getMsg());
                            callback.onError(LiveTicketPopView.this);
                        }
                        return null;
                    }
                });
    }

    /**
     * True from the moment a request is sent until backpackObserver receives a result. While it is
     * true, loadBackpack does nothing.
     */
    public boolean fetching = false;

    public final void loadBackpack(boolean force) {
        if (!MyUserInstance.INSTANCE.isLogin()) {
            return;
        }
        if (fetching) {
            return;
        }
        // The tap-to-retry listener from the empty state is removed while loading, so it cannot
        // send a second request.
        fetching = true;
        //加载的时候变更状态
        loadingIcon.setOnClickListener(null);
        //请求我的背包
        ChatUtils.INSTANCE.fetchBackpackData();

    }

    /**
     * Tapping the empty icon retries the load.
     */
    public void showEmptyState() {
        loadingIcon.setImageResource(R.mipmap.ic_empty_gift_list);
        emptyText.setVisibility(VISIBLE);
        loadingIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBackpack(true);
            }
        });
    }

    /**
     * 切换显隐
     */
    public final void toggleBackpack() {

        // expanded flips only when the panel actually changed. The logged-out branch returns
        // before the flip, so the state stays collapsed.
        if (expanded) {
            //收起
            contentLayout.setVisibility(View.GONE);
            Drawable drawable = SkinCompatResources.INSTANCE.getDrawable(R.mipmap.arrow_down_02a8a2_10pt);
            arrowIcon.setImageDrawable(drawable);
        } else {
            if (MyUserInstance.INSTANCE.isLogin()) {
                contentLayout.setVisibility(View.VISIBLE);
                Drawable drawable = SkinCompatResources.INSTANCE.getDrawable(R.mipmap.arrow_up_02a8a2_10pt);
                arrowIcon.setImageDrawable(drawable);
            } else {
                //未登录就登录
                boolean loginOpened = LoginActivity.Companion.startActivity(getContext(), false, 0L);
                if (loginOpened) {
                    //跳转登录的时候取消掉弹框
                    dismiss();
                }
                return;
            }
        }
        expanded = !expanded;
    }

    public interface TickCallback {
        /**
         * 开始进入直播间：isFree 已用入场券付过，否则需购买
         */
        void onStart(boolean isFree, LiveBean bean);
    }

    public interface TicketCallback {
        /**
         * 成功进入直播间
         */
        void onEnter();

        /**
         * 进入直播间失败
         */
        void onError(LiveTicketPopView liveTicketPopView);
    }
}
