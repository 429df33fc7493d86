/*
 * Binds a list of DateEntity items into item_date rows that show each item's name, coloured
 * differently when the item is selected.
 */
package com.briritra.live.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.base.AdapterViewHolder;
import com.briritra.live.base.BaseListAdapter;
import com.briritra.live.entity.DateEntity;

import java.util.List;

public class DateAdapter extends BaseListAdapter<DateEntity> {
    public DateAdapter(Context context, List<DateEntity> list) {
        super(context, list);
    }

    @Override
    public void bindView(View view, int position) {
        DateEntity model = getItem(position);
        TextView txtAddressName = (TextView) AdapterViewHolder.findView(view, R.id.txt_address_name);
        txtAddressName.setText(model.getName());
        // Selected items use color_41444d and others color_7e7e7e. Both branches set the colour,
        // so the text always matches the current item's selection state.
        if (model.isSelected()){
            txtAddressName.setTextColor(getContext().getResources().getColor(R.color.color_41444d));
        }else {
            txtAddressName.setTextColor(getContext().getResources().getColor(R.color.color_7e7e7e));
        }
        onItemBound(view);
    }

    public final void onItemBound(View view) {
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_date;
    }
}
