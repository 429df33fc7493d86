/*
 * Holds one gift entry for the live-room chat. Its price is a string of hundredths that the price
 * getters parse and format for display. The checked flag marks selection in a gift picker and is
 * transient, so serializers that honor the modifier skip it.
 */
package com.briritra.live.ui.liveroom.chat;

import android.text.TextUtils;

import com.briritra.live.utils.AmountFormatter;

public class ChatGiftBean {

    private String animation;//动画
    private int animat_type;//动画类型
    private String icon;
    private String id;
    private int mark;
    private int page;
    private String price;
    private String title;
    private int type;
    private String use_type;
    private String price_type;

    /**
     * Public and read or written directly, alongside its getter and setter.
     */
    public int TAG;
    private transient boolean checked;// 用于礼物选中标识.

    public ChatGiftBean(String id, String title, String icon, String animation,
                        int animat_type, String price, int type, int mark, boolean checked, int page,
                        String use_type, String price_type) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.animation = animation;
        this.animat_type = animat_type;
        this.price = price;
        this.type = type;
        this.mark = mark;
        this.checked = checked;
        this.page = page;
        this.use_type = use_type;
        this.price_type = price_type;
    }

    public String getPriceText() {
        // Example: price "1250" becomes 12.5 before formatting. A non-integer string such as
        // "12.5" throws NumberFormatException and yields "0".
        try {
            return AmountFormatter.format(Integer.parseInt(getPrice()) * 1d / 100d);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getPriceText(float priceTimes) {
        try {
            // Scales by priceTimes in float arithmetic. Example: "1250" with 2.0f gives 25.0,
            // while an unparseable price gives "0".
            return AmountFormatter.format(Integer.parseInt(getPrice()) * priceTimes / 100f);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public int getAnimat_type() {
        return animat_type;
    }

    public String getAnimation() {
        return animation;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getMark() {
        return mark;
    }

    public int getPage() {
        return page;
    }

    public String getPrice() {
        // Null or empty becomes "0", so both price-text methods parse it to zero instead of
        // failing.
        return TextUtils.isEmpty(price) ? "0" : price;
    }

    public int getTAG() {
        return TAG;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUse_type() {
        return use_type;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDiamondPrice() {
        // Only the exact string "1" counts. A null price_type returns false.
        return "1".equals(price_type);
    }

    public void setAnimat_type(int animat_type) {
        this.animat_type = animat_type;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTAG(int TAG) {
        this.TAG = TAG;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }
}
