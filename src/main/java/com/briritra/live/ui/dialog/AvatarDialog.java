/*
 * Shows default avatars in a four-column grid inside a full-width dialog pinned to the bottom of
 * the screen. show() only builds and configures the dialog; reshow() is what puts it on screen.
 * Tapping an avatar dismisses the dialog and reports the avatar's id and image URL to the
 * listener.
 */
package com.briritra.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lmjsty.jisutiyu.R;
import com.briritra.live.entity.DefaultAvatarEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AvatarDialog {
    public interface AvatarListener {
        void onAvatarSelected(AvatarDialog dialog, int id, String url);
    }
    public List<DefaultAvatarEntity> avatars;
    public Dialog dialog;
    public Context context;
    public AvatarListener listener;
    public RecyclerView avatarList;
    public AvatarDialog(Context context, List<DefaultAvatarEntity> avatars, AvatarListener listener) {
        this.context = context;
        this.avatars = avatars;
        this.listener = listener;
    }

    /**
     * With no listener a tap does nothing and the dialog stays open. The position is used as an
     * index into avatars, so the adapter must list the avatars in the same order.
     */
    private void onAvatarClicked(BaseQuickAdapter adapter, View view, int position) {
        if (listener !=null){
            dialog.dismiss();
            listener.onAvatarSelected(this,avatars.get(position).getId(),avatars.get(position).getImage_url());
        }
    }

    public AvatarDialog show() {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_head_dialog, null);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        initList(layout);
        // initWindow reads the dialog's window, so it must run after the dialog is created above.
        initWindow();
        return this;
    }

    public final void initList(View layout) {
        avatarList = layout.findViewById(R.id.vhd_rv_avatar_list);

        BaseQuickAdapter avatarAdapter = new BaseQuickAdapter<DefaultAvatarEntity,BaseViewHolder>(
                R.layout.adapter_choose_avatar, avatars) {
            @Override
            public void convert(BaseViewHolder helper, DefaultAvatarEntity item) {
                CircleImageView avatarView = helper.getView(R.id.aca_civ_avatar);
                // The default avatar image shows while Glide loads the URL.
                Glide.with(getContext()).load(item.getImage_url()).placeholder(R.mipmap.avatar_default).into(avatarView);
            }
        };
        avatarAdapter.setOnItemClickListener((adapter, view, position) -> onAvatarClicked(adapter,view,position));
        avatarList.setLayoutManager(new GridLayoutManager(context, 4));
        avatarList.setAdapter(avatarAdapter);

    }

    public final void initWindow() {
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Full width and as tall as its content, pinned to the bottom.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void reshow() {
        // Before show() has built the dialog, this does nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog.show();
        }
    }
}
