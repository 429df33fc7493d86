package com.briritra.live.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of screen that builds its view (from getLayoutId(), or createView() when that is 0),
 * adds it to its container and sets it up in initViews().
 */
public abstract class BaseView {
    protected Context context;
    protected View rootView;

    public BaseView(Context context, ViewGroup container) {
        this.context = context;
        int layoutId = getLayoutId();
        rootView = layoutId != 0
                ? LayoutInflater.from(context).inflate(layoutId, container, false)
                : createView(context);
        if (container != null) {
            container.addView(rootView);
        }
        initViews();
    }

    public abstract int getLayoutId();

    public View createView(Context context) {
        return null;
    }

    public abstract void initViews();

    public View findView(int id) {
        return rootView.findViewById(id);
    }
}
