/*
 * Shows a flat list of movie items as a RecyclerView grid of rows with up to three covers per row.
 * The seven-argument setDatas clears the rows and stores the list context (tilte, mlistId,
 * videoType, itemType, scename). The two-argument setDatas may append a "-100" placeholder and
 * splits the items into rows of three in mDatas. onBindViewHolder passes each row to
 * bindRowHolder, which shows one column per item and fills it through dealWithView1, dealWithView2
 * or dealWithView3. Those methods set the cover, badges and status, and attach click handlers that
 * report an event and open a screen. When itemType is "6" each slot also gets a subscribe toggle
 * backed by MovieDataManager's history store.
 */
package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean.Movies20Bean;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.activity.MovieListActivity;
import com.ralririx.ralririx.util.ClickUtil;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.Navigator;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.PrefReader;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.EncodedStrings;

/**
 * Uses a single view type, and each adapter position is one row rather than one movie, so
 * positions index mDatas directly.
 */
public class MovieGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows of the grid, each holding one to three items, built only by setDatas. getItemCount
     * returns the number of rows, not items.
     */
    private List<List<Movies20Bean>> mDatas = new ArrayList<>();
    /**
     * Created on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater mInflater;
    /**
     * Host activity, used to resolve colors and drawables and as the starting context for every
     * screen opened on click.
     */
    private Activity context;

    /**
     * Passed unchanged into every EventReporter.reportMovieClick call and every MovieListActivity
     * launch made by this adapter.
     */
    private String tabName;

    /**
     * tilte, mlistId, videoType, scename and itemType are assigned only by the seven-argument
     * setDatas. The click lambdas read these fields when the tap happens, not when the row was
     * bound, so they always see the most recent setDatas call.
     */
    private String tilte;
    /**
     * Read once in the constructor. Every MovieViewHolder derives its column width from this
     * value, so holders created later still use the width measured here.
     */
    private final int screenWidth;
    private String mlistId;
    private String videoType;
    /**
     * Compared against decrypted strings in the click handlers to choose which event code is
     * reported.
     */
    private String scename;
    /**
     * Chooses where a movie-type tap goes ("1" or "4" movie detail, "2" list, "6" subscribe
     * detail). When it is "6", the subscribe controls are also turned on.
     */
    private String itemType;


    /**
     * Stores the activity and tab and reads the screen width. getItemCount stays 0 until setDatas
     * has been called.
     */
    public MovieGridAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        this.screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * Fills the first column of a row. Unlike the other two slots it takes the row position, which
     * picks event code "25" for row 0 and "26" for later rows. It also attaches its click
     * listeners to the row's itemView rather than to the cover.
     */
    private void dealWithView1(MovieViewHolder holder, Movies20Bean item, int position) {

        // "-100" marks the placeholder that setDatas appends. It has no title, rating or cover
        // URL, so every badge is hidden and a fixed drawable is drawn centered on a solid
        // background.
        if (TextUtils.equals(item.getId(), "-100")) {
            holder.firstTitle.setText("");
            holder.firstQuality.setVisibility(View.GONE);
            holder.firstUpdate.setVisibility(View.GONE);
            holder.firstRate.setVisibility(View.GONE);
            holder.firstRateRow.setVisibility(View.GONE);
            holder.firstStatus.setVisibility(View.GONE);
            holder.firstCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.firstCover.setBackgroundColor(context.getResources().getColor(R.color.aEn));
            holder.firstCover.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c16agent_conclude));
            // The placeholder opens the whole list for mlistId with the stored tilte, videoType
            // and itemType, not a single item. ClickUtil.isFastClick drops rapid repeat taps.
            holder.itemView.setOnClickListener((view) -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                //点击查看更多
                MovieListActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
            });
        } else {
            // The scale type is reset to CENTER_CROP on every normal bind because a recycled
            // holder may still have CENTER_INSIDE from a placeholder. ImageLoader receives
            // R.drawable.x25tacitly_rigged as its default image.
            holder.firstTitle.setText(item.getTitle());
            holder.firstCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(AppContext.getContext(), holder.firstCover, item.getCover(), R.drawable.x25tacitly_rigged);

            // The quality badge is shown only when getQuality equals the decrypted string; any
            // other value hides it.
            if (TextUtils.equals(item.getQuality(), StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                holder.firstQuality.setVisibility(View.VISIBLE);
            } else {
                holder.firstQuality.setVisibility(View.GONE);
            }

            // For open_type "1" the rating and update badges are hidden. The status label gets the
            // aDu color, the r22message_week background, and the getCnts value followed by string
            // 740.
            if (TextUtils.equals(item.getOpen_type(), "1")) {
                holder.firstRate.setVisibility(View.GONE);
                holder.firstUpdate.setVisibility(View.GONE);
                holder.firstStatus.setTextColor(context.getResources().getColor(R.color.aDu));
                holder.firstStatus.setBackground(context.getResources().getDrawable(R.drawable.r22message_week));
                holder.firstStatus.setText(item.getCnts() + " " + StringResources.getInstance().getString(740));
                holder.firstStatus.setTypeface(Typeface.DEFAULT);

                // Tapping an open_type "1" item reports code "5", then opens MovieListActivity for
                // the item's own id and title with start type "7".
                holder.itemView.setOnClickListener((view) -> {
                    EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "5", scename, mlistId, tilte);
                    MovieListActivity.startMyActivity(context, item.getId() + "", item.getTitle(), StringResources.decrypt(new byte[]{}, new byte[]{}), itemType, "7", false, tabName);
                });

            } else {
                // Both rating views are made visible first because a recycled holder may still
                // have them GONE from a placeholder bind. The row is hidden again just below when
                // the rating is empty.
                holder.firstRate.setVisibility(View.VISIBLE);
                holder.firstRateRow.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(item.getRate())) {
                    holder.firstRateRow.setVisibility(View.GONE);
                } else {
                    // A one-character rating gets ".0" appended, for example "8" becomes "8.0".
                    // setRate writes the result back into the bean, so a later rebind sees three
                    // characters and does not append again.
                    if (item.getRate().length() == 1) {
                        item.setRate(item.getRate() + ".0");
                    }
                }

                // Runs even when the rating row is hidden, so text from a previously bound item is
                // replaced.
                holder.firstRate.setText(item.getRate());

                // Items whose getM_type_2 contains the decrypted marker show getSs_eps in the
                // status label in the aDu color. An update badge appears only when the update code
                // is neither empty nor "0".
                if (item.getM_type_2().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                    holder.firstStatus.setTextColor(context.getResources().getColor(R.color.aDu));
                    holder.firstStatus.setText(item.getSs_eps());

                    if (!TextUtils.isEmpty(item.getUpdate()) && !TextUtils.equals(item.getUpdate(), "0")) {
                        holder.firstUpdate.setVisibility(View.VISIBLE);
                        // Update codes map to badge text: "1" to string 1332, "2" to string 1328,
                        // and "3" to string 1329. Code "3" also prefixes the status with string
                        // 1330.
                        if (TextUtils.equals(item.getUpdate(), "1")) {
                            holder.firstUpdate.setText(StringResources.getInstance().getString(1332));
                        } else if (TextUtils.equals(item.getUpdate(), "2")) {
                            holder.firstUpdate.setText(StringResources.getInstance().getString(1328));
                        } else if (TextUtils.equals(item.getUpdate(), "3")) {
                            holder.firstStatus.setText(StringResources.getInstance().getString(1330) + " " + item.getSs_eps());
                            holder.firstUpdate.setText(StringResources.getInstance().getString(1329));
                        }
                    } else {
                        holder.firstUpdate.setVisibility(View.GONE);
                    }
                } else {
                    // Other items never show the update badge. Their status uses the ain color and
                    // reads string 1330 or 1333 followed by the quality for update codes "1" and
                    // "2", and is blank for any other code.
                    holder.firstUpdate.setVisibility(View.GONE);
                    holder.firstStatus.setTextColor(context.getResources().getColor(R.color.ain));

                    if (TextUtils.equals(item.getUpdate(), "1")) {
                        holder.firstStatus.setText(StringResources.getInstance().getString(1330) + " " + item.getQuality());
                    } else if (TextUtils.equals(item.getUpdate(), "2")) {
                        holder.firstStatus.setText(StringResources.getInstance().getString(1333) + " " + item.getQuality());
                    } else {
                        holder.firstStatus.setText("");
                    }
                }

                // Fast repeat taps are dropped first. getM_type is then compared against decrypted
                // strings: the first match reports an event and routes by itemType, and the second
                // match reports an event and opens series detail.
                holder.itemView.setOnClickListener((view) -> {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (TextUtils.equals(item.getM_type(), StringResources.decrypt(new byte[]{}, new byte[]{}))) {

                        // For the first scename match the code depends on the row: "25" for
                        // position 0, "26" for later rows.
                        if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            if (position == 0) {
                                EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "25", scename, mlistId, tilte);
                            } else {
                                EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "26", scename, mlistId, tilte);
                            }

                        } else {
                            if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                                // For this scename the code depends on the update value, for
                                // example update "1" reports "27" and "2" reports "28". Later
                                // branches report "30", and "1" when no scename matches.
                                EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), TextUtils.equals(item.getUpdate(), "1") ? "27" : "28", scename, mlistId, tilte);

                            } else if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "30", scename, mlistId, tilte);

                            } else {
                                EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "1", scename, mlistId, tilte);
                            }
                        }

                        // itemType "1" or "4" opens movie detail. "2" opens MovieListActivity for
                        // the item id under the list's tilte. "6" opens subscribe detail. Any
                        // other itemType only reports the click.
                        if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                            Navigator.openMovieDetail(context, item.getId() + "", item.getTitle(), 1, 9, "", "", false);

                        } else if (TextUtils.equals(itemType, "2")) {
                            MovieListActivity.startMyActivity(context, item.getId() + "", tilte, videoType, itemType, "1", tabName);
                        } else if (TextUtils.equals(itemType, "6")) {
                            Navigator.openSubscribeDetail(context, item.getId() + "", item.getTitle());
                        }
                    } else if (TextUtils.equals(item.getM_type(), StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                        // Series branch: reports "25" or "26" by position, "29" or "30" for the
                        // next scename matches, and "2" otherwise. It then opens series detail
                        // whatever the itemType is.
                        if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            if (position == 0) {
                                EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "25", scename, mlistId, tilte);
                            } else {
                                EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "26", scename, mlistId, tilte);
                            }

                        } else if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "29", scename, mlistId, tilte);
                        } else if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "30", scename, mlistId, tilte);
                        } else {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "2", scename, mlistId, tilte);
                        }

                        Navigator.openSeriesDetail(context, item.getId() + "", "", "", 9, 2, item.getTitle(), 4, "", "", false);
                    }
                });
            }

        }

        // Runs after both branches above for every item. When itemType is not "6" the views are
        // set to GONE explicitly, so a recycled holder does not keep controls from an earlier
        // bind.
        if (TextUtils.equals(itemType, "6")) {
            //订阅
            holder.firstSubscribe.setVisibility(View.VISIBLE);
            holder.firstTrailer.setVisibility(View.VISIBLE);
            // setSubscribeType draws the stored state before the listener is attached. Each tap
            // goes through saveTrailer, which redraws the same two views.
            setSubscribeType(item, holder.firstSubscribe, holder.firstTrailer);

            holder.firstSubscribe.setOnClickListener(v -> saveTrailer(item, holder.firstSubscribe, holder.firstTrailer));
        } else {
            holder.firstSubscribe.setVisibility(View.GONE);
            holder.firstTrailer.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the second column with the same display rules as dealWithView1. It receives no row
     * position, so listeners go on the cover and event codes never depend on the row.
     */
    private void dealWithView2(MovieViewHolder holder, Movies20Bean item) {

        if (TextUtils.equals(item.getId(), "-100")) {
            holder.secondTitle.setText("");
            holder.secondUpdate.setVisibility(View.GONE);
            holder.secondQuality.setVisibility(View.GONE);
            holder.secondRate.setVisibility(View.GONE);
            holder.secondRateRow.setVisibility(View.GONE);
            holder.secondStatus.setVisibility(View.GONE);
            holder.secondCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.secondCover.setBackgroundColor(context.getResources().getColor(R.color.aEn));
            holder.secondCover.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c16agent_conclude));
            // Unlike the first slot, the placeholder listener sits on secondCover, so only a tap
            // on the cover opens the full list.
            holder.secondCover.setOnClickListener((view) -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                //点击查看更多
                MovieListActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
            });
        } else {
            holder.secondTitle.setText(item.getTitle());
            holder.secondCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cropping and loading match the first column; CENTER_CROP is reset here for the same
            // recycling reason.
            ImageLoader.loadImage(AppContext.getContext(), holder.secondCover, item.getCover(), R.drawable.x25tacitly_rigged);
            if (TextUtils.equals(item.getQuality(), StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                holder.secondQuality.setVisibility(View.VISIBLE);
            } else {
                holder.secondQuality.setVisibility(View.GONE);
            }

            // Same open_type "1" handling as the first column: count text with string 740, and a
            // tap that reports "5" and opens the item's own list.
            if (TextUtils.equals(item.getOpen_type(), "1")) {
                holder.secondUpdate.setVisibility(View.GONE);
                holder.secondRate.setVisibility(View.GONE);
                holder.secondStatus.setTextColor(context.getResources().getColor(R.color.aDu));
                holder.secondStatus.setBackground(context.getResources().getDrawable(R.drawable.r22message_week));
                holder.secondStatus.setText(item.getCnts() + " " + StringResources.getInstance().getString(740));
                holder.secondStatus.setTypeface(Typeface.DEFAULT);

                holder.secondCover.setOnClickListener((view) -> {
                    EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "5", scename, mlistId, tilte);
                    MovieListActivity.startMyActivity(context, item.getId() + "", item.getTitle(), StringResources.decrypt(new byte[]{}, new byte[]{}), itemType, "7", false, tabName);
                });

            } else {
                holder.secondRate.setVisibility(View.VISIBLE);
                holder.secondRateRow.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(item.getRate())) {
                    holder.secondRateRow.setVisibility(View.GONE);
                } else {
                    if (item.getRate().length() == 1) {
                        // Same ".0" padding as the first column, written back into the bean.
                        item.setRate(item.getRate() + ".0");
                    }
                }

                holder.secondRate.setText(item.getRate());
                // Episode-style status and update badge follow the same code-to-string mapping as
                // the first column.
                if (item.getM_type_2().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                    holder.secondStatus.setText(item.getSs_eps());
                    holder.secondStatus.setTextColor(context.getResources().getColor(R.color.aDu));
                    if (!TextUtils.isEmpty(item.getUpdate()) && !TextUtils.equals(item.getUpdate(), "0")) {
                        holder.secondUpdate.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(item.getUpdate(), "1")) {
                            holder.secondUpdate.setText(StringResources.getInstance().getString(1332));
                        } else if (TextUtils.equals(item.getUpdate(), "2")) {
                            holder.secondUpdate.setText(StringResources.getInstance().getString(1328));
                        } else if (TextUtils.equals(item.getUpdate(), "3")) {
                            holder.secondStatus.setText(StringResources.getInstance().getString(1330) + " " + item.getSs_eps());
                            holder.secondUpdate.setText(StringResources.getInstance().getString(1329));
                        }
                    } else {
                        holder.secondUpdate.setVisibility(View.GONE);
                    }
                } else {
                    // Non-episode items hide the update badge and build the status from string
                    // 1330 or 1333 plus the quality.
                    holder.secondUpdate.setVisibility(View.GONE);
                    holder.secondStatus.setTextColor(context.getResources().getColor(R.color.ain));
                    if (TextUtils.equals(item.getUpdate(), "1")) {
                        holder.secondStatus.setText(StringResources.getInstance().getString(1330) + " " + item.getQuality());
                    } else if (TextUtils.equals(item.getUpdate(), "2")) {
                        holder.secondStatus.setText(StringResources.getInstance().getString(1333) + " " + item.getQuality());
                    } else {
                        holder.secondStatus.setText("");
                    }
                }
                holder.secondCover.setOnClickListener((view) -> {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // Event codes here are "26" for the first scename match, "27" or "28" by
                    // update code for the second, and "1" otherwise. No "25" or "30" is reported
                    // from this slot.
                    if (TextUtils.equals(item.getM_type(), StringResources.decrypt(new byte[]{}, new byte[]{}))) {

                        if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "26", scename, mlistId, tilte);
                        } else {
                            if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), TextUtils.equals(item.getUpdate(), "1") ? "27" : "28", scename, mlistId, tilte);
                            } else {
                                EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "1", scename, mlistId, tilte);
                            }
                        }
                        // Routing by itemType is the same as in the first column.
                        if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                            Navigator.openMovieDetail(context, item.getId() + "", item.getTitle(), 1, 9, "", "", false);

                        } else if (TextUtils.equals(itemType, "2")) {
                            MovieListActivity.startMyActivity(context, item.getId() + "", tilte, videoType, itemType, "1", tabName);
                        } else if (TextUtils.equals(itemType, "6")) {
                            Navigator.openSubscribeDetail(context, item.getId() + "", item.getTitle());
                        }

                    } else if (TextUtils.equals(item.getM_type(), StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                        // Series taps report "26", "29" or "2", then always open series detail.
                        if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "26", scename, mlistId, tilte);
                        } else if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "29", scename, mlistId, tilte);
                        } else {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "2", scename, mlistId, tilte);
                        }
                        Navigator.openSeriesDetail(context, item.getId() + "", "", "", 9, 2, item.getTitle(), 4, "", "", false);
                    }
                });
            }
        }

        // Subscribe controls follow the same itemType "6" rule as the first column, applied to the
        // second slot's views.
        if (TextUtils.equals(itemType, "6")) {
            //订阅
            holder.secondSubscribe.setVisibility(View.VISIBLE);
            holder.secondTrailer.setVisibility(View.VISIBLE);
            setSubscribeType(item, holder.secondSubscribe, holder.secondTrailer);

            holder.secondSubscribe.setOnClickListener(v -> saveTrailer(item, holder.secondSubscribe, holder.secondTrailer));
        } else {
            holder.secondSubscribe.setVisibility(View.GONE);
            holder.secondTrailer.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the third column. Its rules and event codes match dealWithView2: "26", "27"/"28" or
     * "1" for the first getM_type match, and "26", "29" or "2" for series.
     */
    private void dealWithView3(MovieViewHolder holder, Movies20Bean item) {
        if (TextUtils.equals(item.getId(), "-100")) {
            holder.thirdTitle.setText("");
            holder.thirdQuality.setVisibility(View.GONE);
            holder.thirdUpdate.setVisibility(View.GONE);
            holder.thirdRate.setVisibility(View.GONE);
            holder.thirdRateRow.setVisibility(View.GONE);
            holder.thirdStatus.setVisibility(View.GONE);
            holder.thirdCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.thirdCover.setBackgroundColor(context.getResources().getColor(R.color.aEn));
            holder.thirdCover.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c16agent_conclude));
            // The placeholder tap on the third cover opens the full list, as in the second column.
            holder.thirdCover.setOnClickListener((view) -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                //点击查看更多
                MovieListActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
            });
        } else {
            holder.thirdTitle.setText(item.getTitle());
            holder.thirdCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(AppContext.getContext(), holder.thirdCover, item.getCover(), R.drawable.x25tacitly_rigged);

            if (TextUtils.equals(item.getQuality(), StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                holder.thirdQuality.setVisibility(View.VISIBLE);
            } else {
                holder.thirdQuality.setVisibility(View.GONE);
            }

            // open_type "1" in the third slot uses the same count label and list launch as the
            // other slots.
            if (TextUtils.equals(item.getOpen_type(), "1")) {
                holder.thirdUpdate.setVisibility(View.GONE);
                holder.thirdRate.setVisibility(View.GONE);
                holder.thirdStatus.setTextColor(context.getResources().getColor(R.color.aDu));
                holder.thirdStatus.setBackground(context.getResources().getDrawable(R.drawable.r22message_week));
                holder.thirdStatus.setText(item.getCnts() + " " + StringResources.getInstance().getString(740));
                holder.thirdStatus.setTypeface(Typeface.DEFAULT);

                holder.thirdCover.setOnClickListener((view) -> {
                    EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "5", scename, mlistId, tilte);
                    MovieListActivity.startMyActivity(context, item.getId() + "", item.getTitle(), StringResources.decrypt(new byte[]{}, new byte[]{}), itemType, "7", false, tabName);
                });

            } else {
                holder.thirdRate.setVisibility(View.VISIBLE);
                holder.thirdRateRow.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(item.getRate())) {
                    holder.thirdRateRow.setVisibility(View.GONE);
                } else {
                    if (item.getRate().length() == 1) {
                        // The single-character rating is padded to one decimal and stored back, as
                        // in the other columns.
                        item.setRate(item.getRate() + ".0");
                    }
                }

                holder.thirdRate.setText(item.getRate());
                // Status and update badge are derived from getM_type_2 and the update code in the
                // same way as the other slots.
                if (item.getM_type_2().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                    holder.thirdStatus.setTextColor(context.getResources().getColor(R.color.aDu));
                    holder.thirdStatus.setText(item.getSs_eps());
                    if (!TextUtils.isEmpty(item.getUpdate()) && !TextUtils.equals(item.getUpdate(), "0")) {
                        holder.thirdUpdate.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(item.getUpdate(), "1")) {
                            holder.thirdUpdate.setText(StringResources.getInstance().getString(1332));
                        } else if (TextUtils.equals(item.getUpdate(), "2")) {
                            holder.thirdUpdate.setText(StringResources.getInstance().getString(1328));
                        } else if (TextUtils.equals(item.getUpdate(), "3")) {
                            holder.thirdStatus.setText(StringResources.getInstance().getString(1330) + " " + item.getSs_eps());
                            holder.thirdUpdate.setText(StringResources.getInstance().getString(1329));
                        }
                    } else {
                        holder.thirdUpdate.setVisibility(View.GONE);
                    }
                } else {
                    holder.thirdUpdate.setVisibility(View.GONE);
                    holder.thirdStatus.setTextColor(context.getResources().getColor(R.color.ain));
                    if (TextUtils.equals(item.getUpdate(), "1")) {
                        holder.thirdStatus.setText(StringResources.getInstance().getString(1330) + " " + item.getQuality());
                    } else if (TextUtils.equals(item.getUpdate(), "2")) {
                        holder.thirdStatus.setText(StringResources.getInstance().getString(1333) + " " + item.getQuality());
                    } else {
                        holder.thirdStatus.setText("");
                    }
                }
                // The tap handler repeats the second column's reporting and routing for the third
                // cover.
                holder.thirdCover.setOnClickListener((view) -> {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (TextUtils.equals(item.getM_type(), StringResources.decrypt(new byte[]{}, new byte[]{}))) {

                        if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "26", scename, mlistId, tilte);

                        } else if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), TextUtils.equals(item.getUpdate(), "1") ? "27" : "28", scename, mlistId, tilte);
                        } else {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "1", scename, mlistId, tilte);
                        }

                        if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                            Navigator.openMovieDetail(context, item.getId() + "", item.getTitle(), 1, 9, "", "", false);

                        } else if (TextUtils.equals(itemType, "2")) {
                            MovieListActivity.startMyActivity(context, item.getId() + "", tilte, videoType, itemType, "1", tabName);
                        } else if (TextUtils.equals(itemType, "6")) {
                            Navigator.openSubscribeDetail(context, item.getId() + "", item.getTitle());
                        }

                    } else if (TextUtils.equals(item.getM_type(), StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                        if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "26", scename, mlistId, tilte);

                        } else if (TextUtils.equals(scename, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "29", scename, mlistId, tilte);
                        } else {
                            EventReporter.reportMovieClick(tabName, "6", item.getId(), item.getTitle(), "2", scename, mlistId, tilte);
                        }

                        Navigator.openSeriesDetail(context, item.getId() + "", "", "", 9, 2, item.getTitle(), 4, "", "", false);
                    }
                });
            }
        }

        // Subscribe controls for the third slot are shown only when itemType is "6".
        if (TextUtils.equals(itemType, "6")) {
            //订阅
            holder.thirdSubscribe.setVisibility(View.VISIBLE);
            holder.thirdTrailer.setVisibility(View.VISIBLE);
            setSubscribeType(item, holder.thirdSubscribe, holder.thirdTrailer);

            holder.thirdSubscribe.setOnClickListener(v -> saveTrailer(item, holder.thirdSubscribe, holder.thirdTrailer));
        } else {
            holder.thirdSubscribe.setVisibility(View.GONE);
            holder.thirdTrailer.setVisibility(View.GONE);
        }
    }

    /**
     * 影片订阅
     */
    private void saveTrailer(Movies20Bean item, TextView subscribeView, ImageView trailerView) {
        // Builds a FavoriteBean from the item with videofrom 0 and passes it to
        // MovieDataManager.toggleHistoryItem. It then asks existsHistory whether the id is stored,
        // so the stored state after the call, not the call itself, decides which event is
        // reported.
        try {
            FavoriteBean subscribeItem = new FavoriteBean();
            subscribeItem.videofrom = 0;
            subscribeItem.movieId = item.getId();
            subscribeItem.postUrl = item.getCover();
            subscribeItem.title = item.getTitle();


            //保存
            MovieDataManager.getInstance().toggleHistoryItem(subscribeItem, true, false);
            // If stored, it reports subscribe event 12, sets KEY_HAS_SUBSCRIBED in preferences,
            // and posts EVENT_SUBSCRIBE_CHANGED on RxBus for subscribers of that event. If not
            // stored, it only reports event 13.
            if (MovieDataManager.getInstance().existsHistory(subscribeItem.movieId)) {
                //订阅
                EventReporter.reportSubscribe(12, item.getId(), "", "", "", 3, "", "", "", "");

                PrefReader.putBoolean(AppContextHolder.getContext(), PrefKeys.KEY_HAS_SUBSCRIBED, true);

                RxBus.getInstance().post(EncodedStrings.EVENT_SUBSCRIBE_CHANGED);
            } else {
                //取消订阅
                EventReporter.reportSubscribe(13, item.getId(), "", "", "", 3, "", "", "", "");
            }
            // Redraws the label from the stored state. It does not run if anything above throws,
            // because the catch block below has no body.
            setSubscribeType(item, subscribeView, trailerView);
        } catch (Exception e) {

        }
    }

    /**
     * Hides all three columns first because a recycled holder may come from a full row. It then
     * shows and fills one column per item, so a final row of two items leaves the third column
     * hidden. Indexes past 2 are not handled, and setDatas never builds longer rows.
     */
    private void bindRowHolder(MovieViewHolder movieHolder, int position) {
        List<Movies20Bean> rowItems = this.mDatas.get(position);

        movieHolder.firstColumn.setVisibility(View.GONE);
        movieHolder.secondColumn.setVisibility(View.GONE);
        movieHolder.thirdColumn.setVisibility(View.GONE);

        for (int i = 0; i < rowItems.size(); i++) {
            if (i == 0) {
                movieHolder.firstColumn.setVisibility(View.VISIBLE);
                dealWithView1(movieHolder, rowItems.get(0), position);
            } else if (i == 1) {
                movieHolder.secondColumn.setVisibility(View.VISIBLE);
                dealWithView2(movieHolder, rowItems.get(1));
            } else if (i == 2) {
                movieHolder.thirdColumn.setVisibility(View.VISIBLE);
                dealWithView3(movieHolder, rowItems.get(2));

            }
        }
    }

    /**
     * Counts rows, not movies; for example 7 items become 3 rows.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the superclass default for every position, so onCreateViewHolder always builds a
     * MovieViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only a MovieViewHolder is bound. The position indexes the row list mDatas.
        if (holder instanceof MovieViewHolder) {
            bindRowHolder((MovieViewHolder) holder, position);
        }
    }

    /**
     * Looks the item id up in MovieDataManager's history. If stored, the label is selected and
     * shows string 471 in color agF; if not, it shows string 292 in color adt.
     */
    private void setSubscribeType(Movies20Bean item, TextView subscribe, ImageView trailerView) {
        boolean isSubscribe = MovieDataManager.getInstance().existsHistory(item.getId());
        subscribe.setSelected(isSubscribe);
        if (isSubscribe) {
            subscribe.setText(StringResources.getInstance().getString(471));
            subscribe.setTextColor(AppContextHolder.getColor(R.color.agF));
        } else {
            subscribe.setText(StringResources.getInstance().getString(292));
            subscribe.setTextColor(AppContextHolder.getColor(R.color.adt));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the activity on first use, so it is never built unless rows
        // are created.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(context);
        }

        // attachToRoot is false because RecyclerView attaches the row view itself. Every row uses
        // the z11separator_overlay layout.
        View view = mInflater.inflate(R.layout.z11separator_overlay, parent, false);
        return new MovieViewHolder(view);
    }

    /**
     * Appends rows to mDatas and does not clear them; only the seven-argument overload clears.
     * Neither overload notifies the RecyclerView, so callers must do that after setting data. A
     * null or empty list leaves the rows unchanged.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas, boolean isHasMore) {
        if (datas != null && datas.size() > 0) {

            //末尾追加"查看更多"占位项
            if (isHasMore && datas.size() > 4 && !TextUtils.equals(datas.get(datas.size() - 1).getId(), "-100")) {
                MovieListResponse.DataBeanX.DataBean.Movies20Bean movie = new MovieListResponse.DataBeanX.DataBean.Movies20Bean();
                movie.setId("-100");
                datas.add(movie);
            }

            //每行三项
            List<Movies20Bean> data = null;
            // A new row starts at each index divisible by 3. With 8 items plus a placeholder (9 in
            // total) the rows cover indexes 0-2, 3-5 and 6-8. With 5 items and no placeholder they
            // cover 0-2 and 3-4. data is set at index 0 before the first add.
            for (int i = 0; i < datas.size(); i++) {
                if (i % 3 == 0) {
                    data = new ArrayList<>();
                    mDatas.add(data);
                }
                data.add(datas.get(i));
            }
        }
    }

    /**
     * Clears the old rows and stores the list context before delegating, so the two-argument call
     * fills an empty grid. The context fields are stored even when datas is null or empty.
     */
    public void setDatas(List<Movies20Bean> datas, boolean isHasMore, String tilte, String mlistId, String videoType, String itemType, String scename) {
        this.mDatas.clear();

        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scename;
        this.itemType = itemType;
        setDatas(datas, isHasMore);
    }

    /**
     * One grid row with three fixed columns. It is a non-static inner class so the constructor can
     * read the adapter's screenWidth.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout firstCoverFrame;
        ImageView firstCover;
        TextView firstUpdate;
        TextView firstRate;
        TextView firstStatus;
        TextView firstTitle;
        TextView firstSubscribe;
        TextView firstQuality;
        LinearLayout firstColumn;
        LinearLayout firstRateRow;
        ImageView firstTrailer;

        RelativeLayout secondCoverFrame;
        ImageView secondCover;
        TextView secondUpdate;
        TextView secondRate;
        TextView secondStatus;
        TextView secondTitle;
        TextView secondSubscribe;
        TextView secondQuality;
        LinearLayout secondColumn;
        LinearLayout secondRateRow;
        ImageView secondTrailer;

        RelativeLayout thirdCoverFrame;
        ImageView thirdCover;
        TextView thirdUpdate;
        TextView thirdRate;
        TextView thirdStatus;
        TextView thirdTitle;
        TextView thirdSubscribe;
        TextView thirdQuality;
        LinearLayout thirdColumn;
        LinearLayout thirdRateRow;
        ImageView thirdTrailer;

        public MovieViewHolder(View itemView) {
            super(itemView);
            // The update badges for all three columns are looked up first. The other views of each
            // column are looked up in the blocks that size that column.
            this.firstUpdate = itemView.findViewById(R.id.daHh);
            this.secondUpdate = itemView.findViewById(R.id.dnrI);
            this.thirdUpdate = itemView.findViewById(R.id.dnQY);

            firstCoverFrame = itemView.findViewById(R.id.dLWn);
            firstCover = itemView.findViewById(R.id.dOwt);
            firstRate = itemView.findViewById(R.id.dcUo);
            firstStatus = itemView.findViewById(R.id.dNsx);
            firstTitle = itemView.findViewById(R.id.dGBa);
            firstColumn = itemView.findViewById(R.id.dgdu);
            firstRateRow = itemView.findViewById(R.id.dHup);
            firstSubscribe = itemView.findViewById(R.id.diGf);
            firstQuality = itemView.findViewById(R.id.dFac);
            secondQuality = itemView.findViewById(R.id.dEYG);
            thirdQuality = itemView.findViewById(R.id.dEYD);
            // Each subscribe label starts with string 471. setSubscribeType replaces it on bind
            // when itemType is "6".
            firstSubscribe.setText(StringResources.getInstance().getString(471));
            firstTrailer = itemView.findViewById(R.id.dLGJ);

            // Each column width is a third of the screen width after subtracting 180, and the
            // cover frame height keeps a 182:268 ratio using integer division. For a screen width
            // of 1080: w = (1080 - 180) / 3 = 300 and h = 300 * 268 / 182 = 441.
            int w = (screenWidth - 180) / 3;
            ViewGroup.LayoutParams firstCoverFrameLayoutParams = firstCoverFrame.getLayoutParams();
            firstCoverFrameLayoutParams.width = w;
            int h = (w * 268) / 182;
            firstCoverFrameLayoutParams.height = h;
            firstCoverFrame.setLayoutParams(firstCoverFrameLayoutParams);

            ViewGroup.LayoutParams firstColumnLayoutParams = firstColumn.getLayoutParams();
            firstColumnLayoutParams.width = w;
            // Columns share width w and fill the row height; only the cover frame gets the fixed
            // height h.
            firstColumnLayoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT;
            firstColumn.setLayoutParams(firstColumnLayoutParams);

            secondCoverFrame = itemView.findViewById(R.id.dIpp);
            secondCover = itemView.findViewById(R.id.dcex);
            secondRate = itemView.findViewById(R.id.ddbb);
            secondStatus = itemView.findViewById(R.id.dNQD);
            secondTitle = itemView.findViewById(R.id.dOQg);
            secondColumn = itemView.findViewById(R.id.dbdI);
            secondRateRow = itemView.findViewById(R.id.dIyK);
            secondSubscribe = itemView.findViewById(R.id.dFpv);
            secondSubscribe.setText(StringResources.getInstance().getString(471));
            secondTrailer = itemView.findViewById(R.id.deBy);

            // The second cover frame reuses w and h, so all three covers in a row are the same
            // size.
            ViewGroup.LayoutParams secondCoverFrameLayoutParams = secondCoverFrame.getLayoutParams();
            secondCoverFrameLayoutParams.width = w;
            secondCoverFrameLayoutParams.height = h;
            secondCoverFrame.setLayoutParams(secondCoverFrameLayoutParams);

            ViewGroup.LayoutParams secondColumnLayoutParams = secondColumn.getLayoutParams();
            secondColumnLayoutParams.width = w;
            secondColumnLayoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT;
            secondColumn.setLayoutParams(secondColumnLayoutParams);

            thirdCoverFrame = itemView.findViewById(R.id.dINl);
            thirdCover = itemView.findViewById(R.id.dceG);
            thirdRate = itemView.findViewById(R.id.dCZC);
            thirdStatus = itemView.findViewById(R.id.dNpv);
            thirdTitle = itemView.findViewById(R.id.dOOU);
            thirdColumn = itemView.findViewById(R.id.dbdO);
            thirdRateRow = itemView.findViewById(R.id.dIxd);
            thirdSubscribe = itemView.findViewById(R.id.dFPm);
            thirdSubscribe.setText(StringResources.getInstance().getString(471));
            thirdTrailer = itemView.findViewById(R.id.dedC);

            // The third column is sized the same way, completing three equal columns per row.
            ViewGroup.LayoutParams thirdCoverFrameLayoutParams = thirdCoverFrame.getLayoutParams();
            thirdCoverFrameLayoutParams.width = w;
            thirdCoverFrameLayoutParams.height = h;
            thirdCoverFrame.setLayoutParams(thirdCoverFrameLayoutParams);

            ViewGroup.LayoutParams thirdColumnLayoutParams = thirdColumn.getLayoutParams();
            thirdColumnLayoutParams.width = w;
            thirdColumnLayoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT;
            thirdColumn.setLayoutParams(thirdColumnLayoutParams);


        }
    }

}
