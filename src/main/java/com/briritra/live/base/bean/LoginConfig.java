/*
 * Holds the server's config values in private fields, each read through its own getter. Nothing in
 * the class writes these fields, so an instance's values are whatever was stored in them when it
 * was built.
 */
package com.briritra.live.base.bean;

/** Links, switches and the latest app version, as the server sends them. */
public class LoginConfig {
    /**
     * The String fields are null until assigned.
     */
    private String h5_domain;
    private String service_url;
    private String share_shortvideo_url;
    private String share_live_url;
    private String watermark_file;
    /**
     * The int toggles, switches, counts and version numbers are 0 for any field never assigned, so
     * an unset switch reads the same as one sent as 0.
     */
    private int watermark_toggle;
    private int recharge_toggle;
    private int quiz_factor;
    private int chatroom_toggle;
    private int private_message_toggle;
    private int lottery_switch;
    /**
     * talent_list_status is a String, unlike the other status and switch fields, so when unset it
     * is null rather than 0.
     */
    private String talent_list_status;
    private int checkin_switch;
    private int dialog_switch;
    private int dialog_force_reg;
    private int dialog_daily_times;
    private int dialog_timeout;
    private int force_update_official;
    private int android_version_num;
    private int android_min_version;
    /**
     * The Android version is kept both as the ints above and as this String; each getter returns
     * its own field unchanged.
     */
    private String version_android;
    private String update_info_android;
    private String dl_android;
    private java.util.List<String> test_urls;

    public String getH5_domain() { return h5_domain; }
    public String getService_url() { return service_url; }
    public String getShare_shortvideo_url() { return share_shortvideo_url; }
    public String getShare_live_url() { return share_live_url; }
    public String getWatermark_file() { return watermark_file; }
    public int getWatermark_toggle() { return watermark_toggle; }
    public int getRecharge_toggle() { return recharge_toggle; }
    public int getQuiz_factor() { return quiz_factor; }
    public int getChatroom_toggle() { return chatroom_toggle; }
    public int getPrivate_message_toggle() { return private_message_toggle; }
    public int getLottery_switch() { return lottery_switch; }
    public String getTalent_list_status() { return talent_list_status; }
    public int getCheckin_switch() { return checkin_switch; }
    public int getDialog_switch() { return dialog_switch; }
    public int getDialog_force_reg() { return dialog_force_reg; }
    public int getDialog_daily_times() { return dialog_daily_times; }
    public int getDialog_timeout() { return dialog_timeout; }
    public int getForce_update_official() { return force_update_official; }
    public int getAndroid_version_num() { return android_version_num; }
    public int getAndroid_min_version() { return android_min_version; }
    public String getVersion_android() { return version_android; }
    public String getUpdate_info_android() { return update_info_android; }
    public String getDl_android() { return dl_android; }
    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this object;
     * null until assigned.
     */
    public java.util.List<String> getTest_urls() { return test_urls; }
}
