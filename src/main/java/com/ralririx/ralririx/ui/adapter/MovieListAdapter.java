/*
 * Lists movie and TV rows with one row layout, filling poster, rating, tags, counts, description,
 * country, actors and a date or episode badge from each Movies20Bean. Rows arrive through one of
 * two setDatas overloads: one builds beans from the search results inside ListItem rows, the other
 * takes beans directly and also stores the filter and source values that openDetail passes to
 * EventReporter. bindMovieHolder wires three tap targets per row: the row opens the detail screen,
 * the bottom bar opens it with isComment true, and the info area toggles the favorite through
 * goSave. Favorite state lives in MovieDataManager under an id built from videoType, and
 * bindMovieHolder and goSave must build the same id.
 */
package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.activity.MovieInfoActivity;
import com.ralririx.ralririx.ui.widget.MyTextView;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.view.LabelsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    /**
     * Decides how favorite ids are built and which detail launcher openDetail uses; set by the
     * four-argument constructor or the long setDatas.
     */
    private String videoType;
    private String itemType;
    private String movielistID;
    /**
     * These values are only forwarded to EventReporter.reportMovieClick and stay null until the
     * long setDatas runs.
     */
    String orderby;
    String genres;
    String release;
    String country;
    String word;
    String listType;
    String source;
    String tabName;

    public MovieListAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
    }

    // The filter page's use (MovieFilterFragment): its rows' titles listed one under another; no feed ad is loaded.
    public View adView;

    /**
     * Chains to the two-argument constructor, then sets the type and list id; itemType and the
     * report fields stay unset.
     */
    public MovieListAdapter(Activity context, String videoType, String tabName, String movielistID) {
        this(context, tabName);
        this.videoType = videoType;
        this.movielistID = movielistID;
    }

    /**
     * Flattens the SearchData of every row into new beans, copying only id, title, cover,
     * m_type_2, rate and quality. m_type_2 has to be non-null because bindMovieHolder calls
     * contains on it. Rows with null SearchData add nothing, and a null rows list throws in the
     * loop. videoType and the report fields are left as they were, and RecyclerView is not
     * notified.
     */
    public void setDatas(List<com.ralririx.ralririx.data.bean.ListItem> rows) {
        datas.clear();
        for (com.ralririx.ralririx.data.bean.ListItem row : rows) {
            if (row.SearchData != null) {
                for (com.ralririx.ralririx.data.bean.SearchMovieDetailResponse.SearchMovieDetailBean2 result : row.SearchData) {
                    MovieListResponse.DataBeanX.DataBean.Movies20Bean movie = new MovieListResponse.DataBeanX.DataBean.Movies20Bean();
                    movie.id = result.id;
                    movie.title = result.title;
                    movie.cover = result.cover;
                    movie.m_type_2 = result.m_type_2;
                    movie.rate = result.rate;
                    movie.quality = result.quality;
                    datas.add(movie);
                }
            }
        }
    }

    public void startADRefresh() {
    }

    public void destroyAd() {
        adView = null;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MovieHolder, so this check always passes.
        if (holder instanceof MovieHolder) {
            MovieHolder movieHolder = (MovieHolder) holder;
            bindMovieHolder(movieHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.e14sensitive_danser, parent, false);
        return new MovieHolder(itemView);
    }


    /**
     * A null list changes nothing, not even the stored filter values. Otherwise every context
     * field is replaced together with the rows, so a later openDetail reports the values from the
     * latest call. RecyclerView is not notified here.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data, String videoType, String itemType,
                         String movielistID, String orderby, String genres, String release, String country, String word,
                         String listType, String source) {
        if (data != null) {
            this.orderby = orderby;
            this.genres = genres;
            this.release = release;
            this.country = country;
            this.word = word;
            this.videoType = videoType;
            this.itemType = itemType;
            this.listType = listType;
            this.movielistID = movielistID;
            this.source = source;
            datas.clear();
            datas.addAll(data);
        }
    }

    private class MovieHolder extends RecyclerView.ViewHolder {
        LinearLayout posterLayout;
        // 海报
        ImageView poster;
        IconImageView starIcon;
        IconImageView flagIcon;
        // 标题
        TextView titleView;
        LabelsView labelView;

        LinearLayout infoLayout;
        TextView qualityView;
        TextView actorsView;
        TextView countryView;
        TextView yearView;
        //描述内容
        TextView descView;
        //分数
        TextView ratingView;
        TextView dateView;
        TextView genreView;
        IconImageView hdIcon;
        IconImageView dolbyIcon;
        TextView cntsView;
        IconImageView favoriteIcon;
        IconImageView shareIcon;
        MyTextView starView;
        LinearLayout bottomLayout;
        View divider;


        /**
         * The drawables and the yearView text are set once per holder because bindMovieHolder
         * never changes them.
         */
        public MovieHolder(View itemView) {
            super(itemView);
            posterLayout = itemView.findViewById(R.id.dhlf);
            poster = itemView.findViewById(R.id.dkir);
            starIcon = itemView.findViewById(R.id.dBPW);
            flagIcon = itemView.findViewById(R.id.dAPI);
            titleView = itemView.findViewById(R.id.dNNR);
            labelView = itemView.findViewById(R.id.ddZW);
            infoLayout = itemView.findViewById(R.id.dcKb);
            qualityView = itemView.findViewById(R.id.dgQk);
            actorsView = itemView.findViewById(R.id.dCpQ);
            countryView = itemView.findViewById(R.id.ddgS);
            yearView = itemView.findViewById(R.id.dOLe);
            descView = itemView.findViewById(R.id.dGmI);
            ratingView = itemView.findViewById(R.id.dfEY);
            dateView = itemView.findViewById(R.id.dpUe);
            genreView = itemView.findViewById(R.id.dNhX);
            hdIcon = itemView.findViewById(R.id.dbkK);
            dolbyIcon = itemView.findViewById(R.id.dlRr);
            cntsView = itemView.findViewById(R.id.dLWK);
            favoriteIcon = itemView.findViewById(R.id.diBc);
            shareIcon = itemView.findViewById(R.id.dgdP);
            starView = itemView.findViewById(R.id.dKDs);
            bottomLayout = itemView.findViewById(R.id.djaN);
            divider = itemView.findViewById(R.id.dBlQ);
            starIcon.setMyImageDrawable(637);
            shareIcon.setMyImageDrawable(94);
            hdIcon.setMyImageDrawable(577);
            dolbyIcon.setMyImageDrawable(604);
            yearView.setText(StringDecoder.getInstance().getString(1539));
        }
    }

    /**
     * Toggles the favorite for one bean and updates the tapped icon and label from the resulting
     * state. The entity's movieId must equal the key bindMovieHolder passes to existsFavorite. In
     * the first branch that is the raw id; otherwise it is the id, a decoded string and videofrom
     * 2, matching bindMovieHolder's appended "2". Returns the new state, or false for a null bean.
     */
    private boolean goSave(final MovieListResponse.DataBeanX.DataBean.Movies20Bean saverBean,
                           final IconImageView imageView, final TextView name) {
        if (saverBean != null) {
            MovieHistoryEntity movieHistoryBean = new MovieHistoryEntity();
            if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), videoType)) {
                movieHistoryBean.movieId = saverBean.getId();
                movieHistoryBean.postUrl = saverBean.getCover();
                movieHistoryBean.title = saverBean.getTitle();
                movieHistoryBean.path = saverBean.getQuality();
                movieHistoryBean.videofrom = 0;
            } else {
                movieHistoryBean.videofrom = 2;
                movieHistoryBean.movieId = saverBean.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + movieHistoryBean.videofrom;
                movieHistoryBean.postUrl = saverBean.getCover();
                movieHistoryBean.title = saverBean.getTitle();
            }
            // The state is read back from MovieDataManager after the toggle instead of being
            // inverted locally, so the icon follows what was actually stored.
            MovieDataManager.getInstance().toggleFavorite(movieHistoryBean, true, false);
            boolean isFavorite = MovieDataManager.getInstance().existsFavorite(movieHistoryBean.movieId);
            // Only an add records KEY_HAS_FAVORITE and posts EVENT_FAVORITE_ADDED on RxBus; a
            // removal posts nothing.
            if (isFavorite) {
                PreferenceUtils.putBoolean(AppContext.getContext(), EncodedStrings.KEY_HAS_FAVORITE, true);
                RxBus.getInstance().post(EncodedStrings.EVENT_FAVORITE_ADDED);
            }
            // bindMovieHolder uses the same pairs, icon 560 with text 1417 and icon 559 with text
            // 1400, so a later rebind shows the same state.
            if (isFavorite) {
                imageView.setMyImageDrawable(560);
                name.setText(StringDecoder.getInstance().getString(1417));
                EventReporter.reportAction(11, "");
            }
            // 取消收藏
            else {
                imageView.setMyImageDrawable(559);
                name.setText(StringDecoder.getInstance().getString(1400));
                EventReporter.reportAction(12, "");
            }
            return isFavorite;
        }
        return false;
    }

    /**
     * Reports the click and opens a detail screen chosen first by videoType, then by itemType. The
     * first branch reports type "1"; itemType "2" opens MovieInfoActivity, "6" opens the styled
     * detail, and "1", "4", "7" or anything else opens startMovieDetail. The second branch reports
     * type "2" and opens the TV detail. If videoType equals neither decoded value, nothing is
     * reported or opened.
     */
    private void openDetail(MovieListResponse.DataBeanX.DataBean.Movies20Bean saverBean, final boolean isComment) {
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), videoType)) {
            EventReporter.reportMovieClick(source , movielistID,1,saverBean.getId() , saverBean.getTitle() , "1" , orderby , genres , release , country , word ,
                    listType , tabName) ;
            // A null itemType matches none of these values and falls to the last else, which
            // launches the same screen as "1", "4" and "7".
            if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4") || TextUtils.equals(itemType, "7")) {
                ActivityLauncher.startMovieDetail(context, "" + saverBean.getId(), saverBean.getTitle(),1, 10
                        , "", movielistID,false , isComment);
            } else if (TextUtils.equals(itemType, "2")) {
                MovieInfoActivity
                        .startMyActivity(context, "" + saverBean.getId(), saverBean.getTitle(),
                                videoType , itemType , "" , tabName);
            } else if (TextUtils.equals(itemType, "6")) {
                ActivityLauncher.startStyledDetail(context, "" + saverBean.getId(), saverBean.getTitle());
            } else {
                ActivityLauncher.startMovieDetail(context, "" + saverBean.getId(), saverBean.getTitle(),1, 10
                        , "", movielistID,false , isComment);
            }
        } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), videoType)) {
            EventReporter.reportMovieClick(source , movielistID,1,saverBean.getId() , saverBean.getTitle() , "2" , orderby , genres , release , country , word ,
                    listType , tabName);
            ActivityLauncher.startTvDetail(context,"" + saverBean.getId(), "", "",10 , 2 , saverBean.getTitle(),3, "", movielistID,false,isComment);
        }
    }


    /**
     * Binds one row. Holders are recycled, so each branch sets visibility, text or typeface in
     * both directions; dropping one side would leave a value from the row bound before.
     */
    private void bindMovieHolder(final MovieHolder holder, int position) {
        final MovieListResponse.DataBeanX.DataBean.Movies20Bean saverBean = datas.get(position);
        // isEmpty covers both null and "", hiding the rating together with its divider and star.
        if (TextUtils.isEmpty(saverBean.getRate())) {
            holder.ratingView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.starIcon.setVisibility(View.GONE);
        } else {
            holder.ratingView.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.starIcon.setVisibility(View.VISIBLE);
        }
        //分数
        if (saverBean.getRate() != null && saverBean.getRate().length() == 1) {
            saverBean.setRate(saverBean.getRate() + ".0");
        }
        holder.ratingView.setText(saverBean.getRate());

        // Flag "1" and flag "2" each choose a drawable; any other value, null included, hides the
        // icon.
        if (TextUtils.equals(saverBean.getFlag(), "1")) {
            holder.flagIcon.setVisibility(View.VISIBLE);
            holder.flagIcon.setMyImageDrawable(15);
        } else if (TextUtils.equals(saverBean.getFlag(), "2")) {
            holder.flagIcon.setVisibility(View.VISIBLE);
            holder.flagIcon.setMyImageDrawable(110);
        } else {
            holder.flagIcon.setVisibility(View.GONE);
        }

        //清晰度
        if (TextUtils.equals(saverBean.getQuality(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            holder.qualityView.setVisibility(View.VISIBLE);
        } else {
            holder.qualityView.setVisibility(View.GONE);
        }
        //获取电影id
        String movieId;
        // Same key rule as goSave: the raw id in the first case, otherwise the id, a decoded
        // string and "2". If the two rules differ, the icon shown here stops matching what goSave
        // stores.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), videoType)) {
            movieId = saverBean.getId();
        } else {
            movieId = saverBean.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + "2";
        }
        boolean isFavorite = MovieDataManager.getInstance().existsFavorite(movieId);
        //判断是不是已经收藏
        if (isFavorite) {
            holder.favoriteIcon.setMyImageDrawable(560);
            holder.starView.setText(StringDecoder.getInstance().getString(1417));
        } else {
            holder.favoriteIcon.setMyImageDrawable(559);
            holder.starView.setText(StringDecoder.getInstance().getString(1400));
        }
        holder.labelView.setMaxLines(1);
        if (saverBean != null && !TextUtils.isEmpty(saverBean.getTags())) {
            holder.labelView.setVisibility(View.VISIBLE);
            String labels = saverBean.getTags();
            ArrayList<String> list = new ArrayList<>();

            // The tags string is split on a decoded delimiter only when it contains it; otherwise
            // the whole string becomes one label. split treats its argument as a regular
            // expression.
            if (labels.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] split = labels.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
            } else {
                list.add(labels);
            }
            holder.labelView.setLabels(list);
        } else {
            holder.labelView.setVisibility(View.GONE);
        }
        // The bottom bar, which is also the comment tap target, shows only when c_cnts is non-null
        // and differs from a decoded value. While it is hidden, its click handler cannot be
        // reached.
        if (saverBean.getC_cnts() != null && !TextUtils.equals(saverBean.getC_cnts(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.cntsView.setText(saverBean.getC_cnts());
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        //描述
        if (TextUtils.isEmpty(saverBean.getDescription())) {
            holder.descView.setVisibility(View.GONE);
        } else {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(saverBean.getDescription());
        }
        //country
        if (TextUtils.isEmpty(saverBean.getCountry())) {
            holder.countryView.setVisibility(View.GONE);
        } else {
            // Shown with a decoded label and " : " before the value; the actors line below uses
            // the same form.
            holder.countryView.setVisibility(View.VISIBLE);
            holder.countryView.setText(StringDecoder.getInstance().getString(678) + " : " + saverBean.getCountry());
        }

        if (TextUtils.isEmpty(saverBean.getStars())) {
            holder.actorsView.setVisibility(View.GONE);
        } else {
            holder.actorsView.setVisibility(View.VISIBLE);
            holder.actorsView.setText(StringDecoder.getInstance().getString(611) + " : " + saverBean.getStars());
        }
        // getM_type_2 must be non-null here, because contains throws on null. When it contains the
        // decoded marker, the badge shows ss_eps, prefixed by an upper-cased label and " | " in
        // bold HTML when new_flag is set; otherwise the badge shows pub_date.
        if (saverBean.getM_type_2().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            holder.dateView.setBackground(context.getResources().getDrawable(R.drawable.j23admirer_three));
            if (TextUtils.isEmpty(saverBean.getNew_flag())) {
                holder.dateView.setTextColor(context.getResources().getColor(R.color.aDO));
                holder.dateView.setText(saverBean.getSs_eps());
                holder.dateView.setTypeface(Typeface.DEFAULT);
            } else {
                holder.dateView.setTextColor(context.getResources().getColor(R.color.aDO));
                String updateString = StringDecoder.getInstance().getString(444).toUpperCase(Locale.ROOT);
                // The label is wrapped in two decoded strings, and the whole text then goes
                // through Html.fromHtml.
                updateString = StringDecoder.decode(new byte[]{}, new byte[]{}) + updateString + StringDecoder.decode(new byte[]{}, new byte[]{});
                holder.dateView.setText(Html.fromHtml(updateString + " | " + saverBean.getSs_eps()));
                // Bold is set only here, so the other two branches reset the typeface to DEFAULT
                // for recycled holders.
                holder.dateView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            holder.dateView.setTextColor(context.getResources().getColor(R.color.aDO));
            holder.dateView.setBackground(context.getResources().getDrawable(R.drawable.j23admirer_three));
            holder.dateView.setText(saverBean.getPub_date());
            holder.dateView.setTypeface(Typeface.DEFAULT);
        }
        //title
        holder.titleView.setText(saverBean.getTitle());
        //海报
        if (!TextUtils.isEmpty(saverBean.getGif())) {
            ImageLoader.loadGif(AppContext.getContext(), holder.poster, saverBean.getGif(), R.drawable.r18vertical_rects);
        } else {
            ImageLoader.loadImage(AppContext.getContext(), holder.poster, saverBean.getCover(), R.drawable.r18vertical_rects);
        }
        // Listeners are set again on each bind and capture this row's bean. The handler returns
        // early when ClickGuard.isFastClick reports a rapid repeat.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;
                openDetail(saverBean, false);
            }
        });
        //底部条
        holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) return;
                openDetail(saverBean, true);
                // Reported after the detail screen is launched, and only for the bottom bar.
                EventReporter.reportAction(13, "");
            }
        });
        // 收藏
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSave(saverBean, holder.favoriteIcon, holder.starView);
            }
        });
    }
}
