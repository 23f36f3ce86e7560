/*
 * Binds each Member.Data row of a member list through BaseAdapter's convert: avatar, a status text
 * and master icon chosen from getMaster, a display name, and an action icon. The name is the mail
 * address or the name depending on getSignup, and a decoded suffix is appended on the current
 * user's own row. The action icon is shown only when the current user is master and the row
 * belongs to someone else. Its taps are passed, with the row's item and position, to the listener
 * from setItemOnClickListener.
 */
package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.mvc.model.Member;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.ralririx.ralririx.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.ImageLoader;

import java.util.List;

public class MemberAdapter extends BaseAdapter<Member.Data> {

    private List<Member.Data> data;


    public MemberAdapter(Context context, List<Member.Data> data){
        super(context, R.layout.n0updates_overcoats,data);
        this.data = data;
    }


    public interface ItemClickListener{
         void itemOnClickListener(Member.Data data ,int position);
    }

    private ItemClickListener iItemOnClickListener;

    public void setItemOnClickListener(ItemClickListener itemOnClickListener) {
        iItemOnClickListener = itemOnClickListener;
    }

    @Override
    public void convert(ViewHolder holder, Member.Data item, int position) {
        ImageView icon = holder.getView(R.id.dkMf);
        ImageLoader.loadImage(context,icon,item.getFace(),R.drawable.o7foresee_insets);
        TextView name = holder.getView(R.id.dMfR);
        TextView status = holder.getView(R.id.dlOr);
        IconImageView masterIcon = holder.getView(R.id.ddqN);
        ImageView actionIcon = holder.getView(R.id.dbag);
        // TextUtils.equals accepts null, so a null master value takes the non-master branch and
        // the icon is removed with GONE.
        if (TextUtils.equals(item.getMaster(), "1")) {
            status.setText(StringDecoder.getInstance().getString(831));
            masterIcon.setVisibility(View.VISIBLE);
            if (UserManager.useAltMasterIcon())
                masterIcon.setMyImageDrawable(224);
            else masterIcon.setMyImageDrawable(136);
        } else {
            status.setText(StringDecoder.getInstance().getString(834));
            masterIcon.setVisibility(View.GONE);
        }
        // isZh is true only when getSignup() is exactly "1"; null or any other value shows
        // getName() instead of the mail.
        boolean isZh = TextUtils.equals("1", item.getSignup());
        if (isZh) {
            name.setText(item.getMail() + (TextUtils.equals(item.getUid(), UserManager.getUser().uid) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
        } else {
            name.setText(item.getName() + (TextUtils.equals(item.getUid(), UserManager.getUser().uid) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
        }
        //判断自己是否是主号
        if (UserManager.isMaster()) {
            //判断是否是自己
            if (TextUtils.equals(item.getUid(), UserManager.getUser().uid)) {
                actionIcon.setVisibility(View.GONE);
            } else {
                actionIcon.setVisibility(View.VISIBLE);
            }
        } else {
            actionIcon.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so it captures this row's item and position.
        // With no listener set, taps do nothing.
        actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iItemOnClickListener != null){
                    iItemOnClickListener.itemOnClickListener(item,position);
                }
            }
        });
    }
}
