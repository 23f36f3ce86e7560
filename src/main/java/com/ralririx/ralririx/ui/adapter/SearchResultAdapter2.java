package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.CategoryBean;
import com.ralririx.ralririx.data.bean.ListItemBean;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.ui.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a search result page (ListItemBean.type): -2 a divider; 0, 8, 9 found titles as cards
 * (SearchMovieAdapter2); 2 related titles or a group, 4 cast, 5 explore titles as a grid (SearchResultAdapter);
 * 3 related words, a tap on one handed to OnRadioClickListener.hotwordclick; 6 a cast or topic entry.
 */
public class SearchResultAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DIVIDER = -2;
    private final Activity context;
    private final String word;
    private List<ListItemBean> datas = new ArrayList<>();
    private OnRadioClickListener radioLister;
    private SearchMovieAdapter2.MovieClickListener itemLister;

    public SearchResultAdapter2(Activity context, SearchFragment baseFragment, String word) {
        this.context = context;
        this.word = word;
    }

    public void setRadioClickLister(OnRadioClickListener radioLister) {
        this.radioLister = radioLister;
    }

    public void setItemClickLister(SearchMovieAdapter2.MovieClickListener itemLister) {
        this.itemLister = itemLister;
    }

    public void setDatas(List<ListItemBean> list) {
        if (list != null) {
            datas = list;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).type == TYPE_DIVIDER ? TYPE_DIVIDER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DIVIDER) {
            View line = new View(context);
            line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            line.setBackgroundColor(Color.LTGRAY);
            return new RecyclerView.ViewHolder(line) {
            };
        }
        return new SectionHolder(LayoutInflater.from(context).inflate(R.layout.search_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof SectionHolder)) {
            return;
        }
        SectionHolder section = (SectionHolder) holder;
        ListItemBean item = datas.get(position);
        section.titleText.setVisibility(item.title == null || item.isNoTitle ? View.GONE : View.VISIBLE);
        section.titleText.setText(item.title);
        if (item.type == 0 || item.type == 8 || item.type == 9) {
            SearchMovieAdapter2 adapter = new SearchMovieAdapter2(context);
            adapter.setItemClickLister(itemLister);
            adapter.setDatas(item.mtt_list);
            section.list.setLayoutManager(new LinearLayoutManager(context));
            section.list.setAdapter(adapter);
        } else if (item.type == 3) {
            HistoryAdapter adapter = new HistoryAdapter(context, item.rltd_word);
            adapter.setListener(new ItemClickListener<String>() {
                @Override
                public void onItemClick(int position, String word, View view) {
                    if (radioLister != null) {
                        radioLister.hotwordclick(word);
                    }
                }
            });
            section.list.setLayoutManager(new LinearLayoutManager(context));
            section.list.setAdapter(adapter);
        } else if (item.type == 6) {
            CategoryBean info = item.castInfo != null ? item.castInfo : item.topicInfo;
            section.titleText.setVisibility(View.VISIBLE);
            section.titleText.setText(info != null ? (info.getName() != null ? info.getName() : info.getTitle()) : null);
            section.list.setAdapter(null);
        } else {
            List<SearchMovieDetailResponse.SearchMovieDetailBean2> titles = item.type == 4 ? item.rltd_cast
                    : item.type == 5 ? item.replenish_data : item.rltd_like != null ? item.rltd_like : item.mat_list;
            SearchResultAdapter adapter = new SearchResultAdapter(context);
            adapter.setWord(word);
            adapter.setDatas(titles);
            section.list.setLayoutManager(new GridLayoutManager(context, 3));
            section.list.setAdapter(adapter);
        }
    }

    private static class SectionHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RecyclerView list;

        SectionHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.search_section_title);
            list = itemView.findViewById(R.id.search_section_list);
        }
    }

    public interface OnRadioClickListener {
        void hotwordclick(String word);

        void checked(int position);
    }
}
