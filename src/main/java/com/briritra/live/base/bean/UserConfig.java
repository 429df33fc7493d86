package com.briritra.live.base.bean;

/** The app's settings from the server, for the signed-in user or a visitor. */
public class UserConfig {
    private LoginConfig config;

    public LoginConfig getConfig() {
        return config;
    }
}
