/*
 * Renders a list of chart movies as rows with a cover, rating, flag badge, tags, comment count,
 * description, country, stars, an info badge and a favorite toggle. setDatas replaces the backing
 * list, onCreateViewHolder inflates one row layout, and bindMovieHolder fills that row and wires
 * three tap targets. Row and comment taps go through openDetail, which picks an entry code from
 * source and fromType, opens a detail screen according to the item's type and reports an event.
 * Save taps go through goSave, which toggles the favorite in MovieDataManager, reads back the
 * stored state, updates the icon and label in place and reports the result.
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
import com.ralririx.ralririx.ui.activity.TopicDetailActivity;
import com.ralririx.ralririx.ui.widget.MyTextView;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.view.LabelsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MovieChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setDatas copies the caller's items into it instead of keeping the
     * caller's list.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    /**
     * Created lazily on the first onCreateViewHolder, from the activity passed to the constructor.
     */
    private LayoutInflater inflater;
    private Activity context;
    /**
     * A value of zero versus non-zero selects the entry code and the reporting path in openDetail.
     */
    private int fromType;
    private final int screenWidth;
    private String chartId;
    /**
     * When source is "4", the entry code becomes 10 and every logMultiTextRecord call passes 4 as
     * its last argument instead of 1; chartId and chartName are sent with each report.
     */
    private String source;
    private String chartName;

    public MovieChartAdapter(Activity context, int fromType, String chartName, String id, String source) {
        this.context = context;
        this.fromType = fromType;
        this.chartId = id;
        this.chartName = chartName;
        this.source = source;
        screenWidth = ScreenUtil2.getScreenWidth(context);
    }


    /**
     * Builds a history entity for the item, flips its favorite state and returns whether the item
     * is stored afterward. One item type gets a composite key and videofrom 2 and stores no
     * quality path; the other keeps the raw id, stores quality as path and uses videofrom 0. For
     * null data nothing happens and false is returned.
     */
    private boolean goSave(MovieListResponse.DataBeanX.DataBean.Movies20Bean data, IconImageView save
            ,
                           TextView tvCollection) {
        boolean collected = false;
        if (data != null) {
            MovieHistoryEntity detail = new MovieHistoryEntity();
            if (!TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    data.getM_type_2())) {
                detail.videofrom = 2;
                // Example: id 123 becomes 123, then the decoded separator, then 2. This is the
                // same key shape that bindMovieHolder looks up for this type, so the two must stay
                // in step.
                detail.movieId = data.getId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + detail.videofrom;
                detail.postUrl = data.getCover();
                detail.title = data.getTitle();
            } else {
                detail.movieId = data.getId();
                detail.postUrl = data.getCover();
                detail.title = data.getTitle();
                detail.path = data.getQuality();
                detail.videofrom = 0;
            }
            MovieDataManager.getInstance().toggleFavorite(detail, true, false);
            // The state is read back after the toggle rather than assumed, so the views below
            // reflect what MovieDataManager actually holds.
            collected = MovieDataManager.getInstance().existsFavorite(detail.movieId);
            if (collected){
                // Only an add sets the persistent flag and posts an event on RxBus; a removal
                // posts nothing.
                PreferenceUtils.putBoolean2(AppContext.getContext(),
                        EncodedStrings.KEY_FAVORITE_SAVED, true);
                RxBus.getInstance().post(EncodedStrings.EVENT_FAVORITE_SAVED);
            }
            if (collected) {
                // Icon 560 with text 1417 is the saved look and 559 with 1400 the unsaved one.
                // bindMovieHolder uses the same pairs. Event "5" is reported after an add and "6"
                // after a removal.
                save.setMyImageDrawable(560);
                tvCollection.setText(StringDecoder.getInstance().getText(1417));
                EventReporter.logMultiTextRecord("5", TopicDetailActivity.tabId,
                        TopicDetailActivity.tabName, chartId, chartName,
                        data.getId(),TextUtils.equals(source,"4")?4:1);

            } else {
                save.setMyImageDrawable(559);
                tvCollection.setText(StringDecoder.getInstance().getText(1400));
                EventReporter.logMultiTextRecord("6", TopicDetailActivity.tabId,
                        TopicDetailActivity.tabName, chartId, chartName,
                        data.getId(),TextUtils.equals(source,"4")?4:1);
            }

        }
        return collected;
    }

    /**
     * Entry code: 10 when source is "4", otherwise 16 when fromType is 0, otherwise 15. For
     * example, source "1" with fromType 2 gives 15. The thumb flag is passed to the launcher
     * unchanged; the row tap passes false and the comments tap passes true.
     */
    private void openDetail(MovieListResponse.DataBeanX.DataBean.Movies20Bean data,boolean thumb) {
        // entry code passed on to the detail screen
        int from;

        if (TextUtils.equals(source,"4")){
            from = 10;
        }else if (fromType == 0) {
            from = 16;
        }else {
            from = 15;
        }
        // This branch opens startDetail with the id as a string. A trending chart reports "3"
        // through logMultiTextRecord as well as reportMixedFields. Otherwise a non-zero fromType
        // reports only "3", and fromType 0 reports pair event 43 with model 1.
        if (TextUtils.equals(data.getM_type_2(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ActivityLauncher.startDetail(context,
                    "" + data.getId(),
                    data.getTitle(),
                    1, from, "","", false,thumb);

            if (isTrendingModule(chartName)) {
                EventReporter.logMultiTextRecord("3",  TopicDetailActivity.tabId,
                        TopicDetailActivity.tabName, chartId, chartName,
                        data.getId(),TextUtils.equals(source,"4")?4:1);
                EventReporter.reportMixedFields("1","",1,
                        data.getId(), data.getTitle(),"1", "8");
            } else {
                if (fromType != 0) {
                    EventReporter.logMultiTextRecord("3",  TopicDetailActivity.tabId,
                            TopicDetailActivity.tabName, chartId, chartName,
                            data.getId(),TextUtils.equals(source,"4")?4:1);
                } else {
                    int eventNo = 43;
                    int modelId = 1;

                    EventReporter.reportPairEvent(data.getId(),
                            data.getTitle(), eventNo, modelId,
                            chartName, chartId);
                }


            }

        } else if (TextUtils.equals(data.getM_type_2(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // startDetailWithType receives fixed codes 2 and 4. Reporting mirrors the branch
            // above, except that the pair event uses model 3. If m_type_2 matches neither
            // comparison, nothing is opened or reported.
            ActivityLauncher.startDetailWithType(context,
                    String.valueOf(data.getId()), "", "", from,
                    2, data.getTitle(),
                    4, "", "", false,thumb);
            if (isTrendingModule(chartName)) {
                EventReporter.logMultiTextRecord("3",  TopicDetailActivity.tabId,
                        TopicDetailActivity.tabName, chartId, chartName,
                        data.getId(),TextUtils.equals(source,"4")?4:1);
                EventReporter.reportMixedFields("1", "", 1,
                        data.getId(),data.getTitle(),"1", "8");
            } else {
                if (fromType != 0) {
                    EventReporter.logMultiTextRecord("3",  TopicDetailActivity.tabId,
                            TopicDetailActivity.tabName, chartId, chartName,
                            data.getId(),TextUtils.equals(source,"4")?4:1);
                } else {
                    int eventNo = 43;
                    int modelId = 3;

                    EventReporter.reportPairEvent(data.getId(),
                            data.getTitle(), eventNo, modelId,
                            chartName, chartId);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * An exact, case-sensitive match on the chart name. It decides whether a detail open is also
     * reported through reportMixedFields.
     */
    public boolean isTrendingModule(String chartName) {
        if (TextUtils.equals(chartName, StringDecoder.decode(new byte[]{}, new byte[]{}
        ))) {
            return true;
        } else return false;
    }

    /**
     * Null input keeps the current rows, while an empty list clears them. No notify call is made
     * here, so the caller must notify the adapter afterward for the list to redraw.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies) {
        if (movies != null) {
            this.datas.clear();
            this.datas.addAll(movies);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates MovieViewHolder, so this check passes for every
        // holder it produces.
        if (holder instanceof MovieViewHolder) {
            bindMovieHolder((MovieViewHolder)holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        // Every viewType uses this one row layout. attachToRoot is false because RecyclerView
        // attaches the row itself.
        view = inflater.inflate(R.layout.e14sensitive_danser, parent, false);
        return new MovieViewHolder(view);

    }

    /**
     * Holders are recycled, so each view's visibility and content is set in both branches of every
     * check. Dropping either branch would leave stale values from an earlier row.
     */
    private void bindMovieHolder(MovieViewHolder holder, int position) {

        final  MovieListResponse.DataBeanX.DataBean.Movies20Bean data = datas.get(position);
        // The rating text, its divider and rightIcon are shown or hidden together, depending on
        // whether a rate is present.
        if (TextUtils.isEmpty(data.getRate())) {
            holder.rateText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.rightIcon.setVisibility(View.GONE);
        } else {
            holder.rateText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.rightIcon.setVisibility(View.VISIBLE);
        }
        // A one-character rate is padded on the item itself, for example "8" becomes "8.0". Later
        // binds see the padded value and skip this step.
        if (data.getRate() != null && data.getRate().length() == 1) {
            data.setRate(data.getRate() + ".0");
        }
        holder.rateText.setText(data.getRate());
        // Flag "1" shows icon 15 and flag "2" shows icon 110; any other value, including null,
        // hides the badge.
        if (TextUtils.equals(data.getFlag(), "1")) {
            holder.flagIcon.setVisibility(View.VISIBLE);
            holder.flagIcon.setMyImageDrawable(15);
        } else if (TextUtils.equals(data.getFlag(), "2")) {
            holder.flagIcon.setVisibility(View.VISIBLE);
            holder.flagIcon.setMyImageDrawable(110);
        } else {
            holder.flagIcon.setVisibility(View.GONE);
        }
        if (TextUtils.equals(data.getQuality(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            holder.qualityText.setVisibility(View.VISIBLE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }
        boolean isCollected = false;
        // The lookup key mirrors the one goSave stores: the raw id for one type, and id plus
        // separator plus "2" for the other. For example, id 55 of the second kind checks 55,
        // separator, 2.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{})
                , data.getM_type_2())) {
            isCollected =
                    MovieDataManager.getInstance().existsFavorite(data.getId());
        } else {
            isCollected =
                    MovieDataManager.getInstance().existsFavorite(data.getId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            "2");
        }

        if (isCollected) {
            holder.saveIcon.setMyImageDrawable(560);
            holder.ratingView.setText(StringDecoder.getInstance().getText(1417));
        } else {
            holder.saveIcon.setMyImageDrawable(559);
            holder.ratingView.setText(StringDecoder.getInstance().getText(1400));
        }
        holder.tagLabels.setMaxLines(1);

        if (data == null || TextUtils.isEmpty(data.getTags())) {
            holder.tagLabels.setVisibility(View.GONE);
        } else {
            holder.tagLabels.setVisibility(View.VISIBLE);
            ArrayList<String> lable = new ArrayList<>();
            // A tag string without the separator becomes a single label; otherwise each part
            // becomes its own label. String.split treats the separator as a regular expression and
            // drops trailing empty parts.
            if (!data.getTags().contains(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                lable.add(data.getTags());
            } else {
                String[] labs = data.getTags().split(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (int i = 0; i < labs.length; i++) {
                    lable.add(labs[i]);
                }
            }
            holder.tagLabels.setLabels(lable);
        }
        // The comment count is hidden when it is null or equal to the decoded placeholder;
        // otherwise its raw text is shown.
        if (data.getC_cnts() == null || TextUtils.equals(data.getC_cnts(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            holder.commentsContainer.setVisibility(View.GONE);
        } else {
            holder.commentsContainer.setVisibility(View.VISIBLE);
            holder.commentsText.setText(data.getC_cnts());
        }
        if (TextUtils.isEmpty(data.getDescription())) {
            holder.descriptionText.setVisibility(View.GONE);
        } else {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(data.getDescription());
        }
        if (TextUtils.isEmpty(data.getCountry())) {
            holder.countryText.setVisibility(View.GONE);
        } else {
            holder.countryText.setVisibility(View.VISIBLE);
            // The country and stars lines are built as the label text, a space, then ": " and the
            // value, giving label + " : " + value.
            holder.countryText.setText(StringDecoder.getInstance()
                    .getText(678) + " " +
                    ": " + data.getCountry());
        }
        if (TextUtils.isEmpty(data.getStars())) {
            holder.starsText.setVisibility(View.GONE);
        } else {
            holder.starsText.setVisibility(View.VISIBLE);
            holder.starsText.setText(StringDecoder.getInstance()
                    .getText(611) + " " +
                    ": " + data.getStars());
        }
        // m_type_2 must not be null here, because contains is called on it. Matching items show
        // ss_eps; when new_flag is set, the text is bold and prefixed with an upper-cased label
        // wrapped in decoded pieces and " | ". Other items show pub_date in the regular typeface.
        // Background and text color are the same in every case.
        if (data.getM_type_2().contains(
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            holder.infoText.setBackground(context.getResources()
                    .getDrawable(R.drawable.j23admirer_three));
            if (TextUtils.isEmpty(data.getNew_flag())) {
                holder.infoText.setTextColor(context.getResources()
                        .getColor(R.color.aDO));
                holder.infoText.setText(data.getSs_eps());
                holder.infoText.setTypeface(Typeface.DEFAULT);
            } else {
                holder.infoText.setTextColor(context.getResources()
                        .getColor(R.color.aDO));

                String tv = StringDecoder.getInstance().getText(444).toUpperCase(Locale.ROOT);
                String text = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + tv + StringDecoder.decode(new byte[]{}, new byte[]{});
                // Html.fromHtml parses the joined string, so the decoded pieces around the label
                // can carry markup.
                holder.infoText.setText(Html.fromHtml(text + " | " + data.getSs_eps()));
                holder.infoText.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            holder.infoText.setTextColor(context.getResources().getColor(R.color
                    .aDO));
            holder.infoText.setBackground(context.getResources()
                    .getDrawable(R.drawable.j23admirer_three));
            holder.infoText.setText(data.getPub_date());
            holder.infoText.setTypeface(Typeface.DEFAULT);
        }
        // This overrides the earlier GONE: the final state for an empty rate is INVISIBLE, so
        // rightIcon still takes up its space in the row.
        if (TextUtils.isEmpty(data.getRate())) {
            holder.rightIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.VISIBLE);
        }
        holder.rateText.setText(data.getRate());
        holder.titleText.setText(data.getTitle());
        // A gif URL takes priority over the cover image; both use the same placeholder while
        // loading.
        if (!TextUtils.isEmpty(data.getGif())) {
            ImageLoader.loadGif(AppContext.getContext(),
                    holder.coverImage, data.getGif(), R.drawable.r18vertical_rects);
        } else {
            ImageLoader.loadImage(AppContext.getContext(),
                    holder.coverImage, data.getCover(), R.drawable.r18vertical_rects);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickGuard reports as fast are dropped before anything is opened.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                openDetail(data,false);
            }
        });
        holder.commentsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }

                // The comment area opens the same detail screen with thumb set to true, then
                // separately reports event "7".
                openDetail(data,true);
                EventReporter.logMultiTextRecord("7",  TopicDetailActivity.tabId,
                        TopicDetailActivity.tabName, chartId, chartName,data.getId(),
                        TextUtils.equals(source,"4")?4:1);
            }
        });


        holder.saveContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save taps have no fast-click check, so each tap toggles the favorite again. The
                // return value is unused because goSave updates the icon and label itself.
                goSave(data,holder.saveIcon,holder.ratingView);
            }
        });
    }

    /**
     * Looks up the row's views once, when the row is created, so binding does not search the
     * layout again.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        IconImageView rightIcon;
        LinearLayout rowContainer;
        IconImageView flagIcon;
        TextView genreText;
        TextView qualityText;
        IconImageView leftIcon;
        TextView countryText;
        TextView descriptionText;
        IconImageView saveIcon;
        TextView infoText;
        TextView rateText;
        TextView extraText;
        TextView titleText;
        TextView starsText;
        TextView commentsText;
        IconImageView hotIcon;
        LinearLayout commentsContainer;
        IconImageView thumbIcon;
        LinearLayout saveContainer;
        LabelsView tagLabels;
        MyTextView ratingView;
        View divider;

        public MovieViewHolder(View itemView) {
            super(itemView);
            rowContainer = itemView.findViewById(R.id.dhlf);
            coverImage = itemView.findViewById(R.id.dkir);

            rightIcon = itemView.findViewById(R.id.dBPW);
            flagIcon = itemView.findViewById(R.id.dAPI);
            titleText = itemView.findViewById(R.id.dNNR);
            tagLabels = itemView.findViewById(R.id.ddZW);
            saveContainer = itemView.findViewById(R.id.dcKb);
            qualityText = itemView.findViewById(R.id.dgQk);

            starsText = itemView.findViewById(R.id.dCpQ);
            countryText = itemView.findViewById(R.id.ddgS);
            genreText = itemView.findViewById(R.id.dOLe);
            descriptionText = itemView.findViewById(R.id.dGmI);
            rateText = itemView.findViewById(R.id.dfEY);
            infoText = itemView.findViewById(R.id.dpUe);
            extraText = itemView.findViewById(R.id.dNhX);
            leftIcon = itemView.findViewById(R.id.dbkK);
            hotIcon = itemView.findViewById(R.id.dlRr);
            commentsText = itemView.findViewById(R.id.dLWK);
            saveIcon = itemView.findViewById(R.id.diBc);
            thumbIcon = itemView.findViewById(R.id.dgdP);
            ratingView = itemView.findViewById(R.id.dKDs);
            commentsContainer = itemView.findViewById(R.id.djaN);
            divider = itemView.findViewById(R.id.dBlQ);

            // These icons and the genre text are the same for every row, so they are set here once
            // instead of on each bind.
            rightIcon.setMyImageDrawable(637);
            thumbIcon.setMyImageDrawable(94);
            leftIcon.setMyImageDrawable(577);
            hotIcon.setMyImageDrawable(604);
            genreText.setText(
                    StringDecoder.getInstance().getText(1539));
        }
    }
}
