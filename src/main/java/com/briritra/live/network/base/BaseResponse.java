/*
 * Models the server's response envelope of status, message and typed data, where status 0 means
 * success. succeed() only tests the status, while successOrGoToLogin() also reacts to a failure
 * with a toast or a forced sign-out.
 */
package com.briritra.live.network.base;

import com.briritra.live.LiveApp;
import com.briritra.live.base.BaseActivity;
import com.briritra.live.base.EventBusHelper;
import com.briritra.live.data.MyUserInstance;
import com.briritra.live.ui.login.LoginActivity;
import com.briritra.live.ui.settings.LogoutEvent;
import com.briritra.live.utils.ToastUtils;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    /**
     * Defaults to 0, so an instance whose status was never set counts as a success.
     */
    private int status = 0;

    private String msg = "";

    private T data;


    /**
     * Status 2 means the session was taken elsewhere. The app signs out, as on logout, and login
     * opens on the top activity, if any. Any other non-zero status shows msg, except messages containing
     * "参数".
     */
    public boolean successOrGoToLogin() {
        if(status ==0){
            return true;
        }else if(status ==2){
            ToastUtils.showToast("当前账号在其他地方登陆");
            // User info is cleared before the LogoutEvent is posted, so it is already empty by the
            // time the event goes out.
            MyUserInstance.INSTANCE.setUserInfo(null);
            EventBusHelper.post(new LogoutEvent());
            BaseActivity baseActivity = LiveApp.Companion.getTopActivity();
            // With no activity on top, the sign-out still happens but no login screen is opened.
            if(baseActivity != null){
                LoginActivity.Companion.startActivity(baseActivity,true,0L);
            }
            return false;
        }else {
            // A null msg shows no toast.
            if (msg != null && !msg.contains("参数")) {
                ToastUtils.showToast( msg);
            }
            return false;
        }
    }

    public boolean succeed() {
        return this.status == 0;
    }

    public T getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getStatus() {
        return this.status;
    }

    public void setData(T data) {
        this.data = data;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setStatus(int status) {
        this.status = status;
    }

}
