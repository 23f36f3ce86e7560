/*
 * Shows a single-choice list of subtitle languages and records the pick. setData fills the list,
 * and onBindViewHolder shows each bean's label and shows its check icon only when its isSclect
 * flag is set. A row tap clears every flag, marks the tapped bean, saves its l_display in
 * SharedPrefs, hands the bean to the callback from setcallback and rebinds all rows.
 */
package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.SubtitleInfoBean;
import com.ralririx.ralririx.ui.dialogs.SubtitleDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private SubtitleDialog.SelectCallback onCallback;
    private List<SubtitleInfoBean.MovieSubittleInfoBean2> subtitleList = new ArrayList<>();
    private final int screenWidth;
    private Context context;


    @Override
    public int getItemCount() {
        return subtitleList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LanguageHolder languageHolder = (LanguageHolder) holder;
        // Holders are recycled, so the icon is reset first; otherwise a row reused from a checked
        // item would keep its icon. INVISIBLE keeps the icon's space in the layout.
        languageHolder.checkIcon.setVisibility(View.INVISIBLE);
        SubtitleInfoBean.MovieSubittleInfoBean2 movieSubittleInfoBean = subtitleList.get(position);
        if (movieSubittleInfoBean.isSclect) {
            languageHolder.checkIcon.setVisibility(View.VISIBLE);
        }
        // TextUtils.isEmpty is true for both null and "", so a bean without l_display shows its
        // lang value instead.
        if (TextUtils.isEmpty(movieSubittleInfoBean.l_display)) {
            languageHolder.nameView.setText(movieSubittleInfoBean.lang);
        } else {
            languageHolder.nameView.setText(movieSubittleInfoBean.l_display);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context from the constructor is kept; the parent's context is used only when the
        // adapter was built with null.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.v25listen_keywords, parent, false);
        return new LanguageHolder(itemView);
    }

    public LanguageAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    /**
     * Replaces the contents without notifying RecyclerView, so the caller must call a notify
     * method for the rows to change. A null list throws at addAll after the old rows are already
     * cleared.
     */
    public void setData(List<SubtitleInfoBean.MovieSubittleInfoBean2> data) {
        subtitleList.clear();
        subtitleList.addAll(data);
    }

    private class LanguageHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        IconImageView checkIcon;
        public TextView nameView;


        public LanguageHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.dbRS);
            nameView = itemView.findViewById(R.id.dhmp);
            rootView = itemView;
            checkIcon.setMyImageDrawable(36);
            // The listener is attached once per holder and reads the position only when tapped, so
            // it stays correct after the holder is rebound to another row.
            bindClick();
        }

        private void bindClick() {
            // 单选：清除其他选中项，保存并回调当前语言
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < subtitleList.size(); i++) {
                        SubtitleInfoBean.MovieSubittleInfoBean2 movieSubittleInfoBean2 = subtitleList.get(i);
                        movieSubittleInfoBean2.isSclect = false;
                    }
                    int layoutPosition = getLayoutPosition();
                    SubtitleInfoBean.MovieSubittleInfoBean2 movieSubittleInfoBean = subtitleList.get(layoutPosition);
                    movieSubittleInfoBean.isSclect = true;
                    SharedPrefs.putString(context, EncodedStrings.SUBTITLE_LANGUAGE, movieSubittleInfoBean.l_display);
                    // setcallback must have been called before the first tap; otherwise onCallback
                    // is null here and the tap throws.
                    onCallback.onSubtitleSelected(movieSubittleInfoBean);
                    // Rebinds every row so the old check icon is hidden and the new one shown.
                    notifyDataSetChanged();
                }
            });

        }
    }


    public void setcallback(SubtitleDialog.SelectCallback onCallback) {
        this.onCallback = onCallback;
    }
}
