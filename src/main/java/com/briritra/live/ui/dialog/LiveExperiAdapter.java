/*
 * Adapter that shows each LiveExperiBean's name in a TextView, reusing recycled rows and inflating
 * item_live_experi when none is given.
 */
package com.briritra.live.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.entity.LiveExperiBean;

import java.util.ArrayList;
import java.util.List;

public class LiveExperiAdapter extends ArrayAdapter<LiveExperiBean> {
    public ArrayList<LiveExperiBean> experiItems = new ArrayList<>();

    public LiveExperiAdapter(Context context, List<LiveExperiBean> infos) {
        // Layout resource 0 is passed because getView inflates its own rows instead of using
        // ArrayAdapter's default.
        super(context, 0, infos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.getContext(), getItemLayout(position), null);
        }

        TextView tvExperi = convertView.findViewById(R.id.tv_experi);
        tvExperi.setText(getItem(position).getName());

        return convertView;
    }

    /**
     * Returns the same layout for every position.
     */
    public int getItemLayout(int position) {
            return R.layout.item_live_experi;
    }
}
