/*
 * Binds a list of play-progress records to fixed-size poster cards, each showing a title, a
 * watched-progress bar and, for series, season and episode text. The caller hands a snapshot of
 * records to setDatas; binding reads from that copy, and each card's click routes on videofrom to
 * a movie, series or live screen after reporting the click. Tapping the poster icon opens a
 * confirmation popup that deletes the record through MovieDataManager and then drops it from the
 * local list. Card width and height come from the screen width read once in the constructor.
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
import com.ralririx.ralririx.data.bean.HistoryRecord;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.popwindow.ActionPopupWindow;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.ListUtil;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.Navigator;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.ScreenUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：历史adapter
 */
public class HistoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Used for inflating rows and the popup and for opening detail screens, so it must be a
	 * Context that can start those screens.
	 */
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The adapter's own copy of the records; callers' lists are copied in, so later changes to
	 * them do not show here.
	 */
	private List<PlayProgressBean> datas = new ArrayList<>();
	/**
	 * Read once here, so holders built after a rotation or resize still use the width from
	 * construction time.
	 */
	private final int screenWidth;//屏幕宽度

	public HistoryAdapter2(Context context) {
		this.context = context;
		this.screenWidth = ScreenUtil.getScreenWidth(context);//屏幕宽度
	}

	/**
	 * Keeps the default, so every row has view type 0 and all rows share one pool of recycled
	 * holders.
	 */
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Created on first use and then reused for every later holder.
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}
		View view = inflater.inflate(R.layout.s9resources_horizon, parent, false);
		return new HistoryViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	/**
	 * A null list is ignored and the old rows stay. No notify call is made here, so the caller
	 * must refresh the view afterwards.
	 */
	public void setDatas(List<PlayProgressBean> datas) {
		if (datas != null) {
			this.datas.clear();
			this.datas.addAll(datas);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof HistoryViewHolder) {
			HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
			bindHistoryHolder(historyViewHolder, position);
		}
	}

	/**
	 * Fills one card from datas at position and attaches fresh click listeners each time, so a
	 * recycled holder never keeps the listeners of its previous record.
	 */
	private void bindHistoryHolder(HistoryViewHolder holder, int position) {
		PlayProgressBean historyBean = datas.get(position);
		holder.titleView.setText(historyBean.title);
		NumberFormat numFormat = NumberFormat.getPercentInstance();
		numFormat.setMaximumFractionDigits(2);
		try {
			// The bar is floored at 3 so a barely started item still shows some progress. For
			// example, 30 of 1200 gives 0.025, which becomes 2 and is raised to 3, while 600 of
			// 1200 gives 50. A zero total or any exception also falls back to 3.
			if (historyBean.totalPlayProgress != 0) {
				float progressRatio = (float) historyBean.playProgress / (float) historyBean.totalPlayProgress;
				holder.progressBar.setProgress(Math.max((int) (progressRatio * 100), 3));
			} else {
				holder.progressBar.setProgress(3);
			}
		} catch (Exception e) {
			holder.progressBar.setProgress(3);
		}
		try {
			String episodeText = "";
			// Episode text is built only for videofrom 2 records that have both names. Any other
			// record gets an empty string, so a recycled row clears its old text.
			if (historyBean.videofrom == 2 && !TextUtils.isEmpty(historyBean.sName) && !TextUtils.isEmpty(historyBean.eName)) {
				String sName = historyBean.sName.replace(StringResources.decode(new byte[]{}, new byte[]{}), "");
				// Only the part before the first colon is kept, so an eName of "a:b" becomes "a"
				// before the decoded text is stripped from it.
				String eName = historyBean.eName.split(":")[0].replace(StringResources.decode(new byte[]{}, new byte[]{}), "");
				if (!TextUtils.isEmpty(sName)) {
					if (sName.length() == 2) {
						sName = sName.replace("", "");
					}
				}
				if (!TextUtils.isEmpty(eName)) {
					if (eName.length() == 2) {
						eName = eName.replace("", "");
					}
				}
				episodeText = sName + " " + eName;
			} else {
				episodeText = "";
			}
			holder.episodeView.setText(episodeText);
		} catch (Exception e) {
			holder.episodeView.setText("");
		}
		// The position captured here is the one at bind time and is passed to the popup for the
		// removal notification.
		holder.posterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDeletePop(historyBean, position);
			}
		});
		ImageLoader.loadImage(ResourceUtil.getContext(), holder.cover, historyBean.postUrl, R.drawable.x25tacitly_rigged);
		// The click is always reported first. videofrom 0 opens a movie detail, 2 opens a series
		// detail and 3 opens the live page with the id as a string; any other value only reports.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//item上报
				EventReporter.reportHistoryClick(16, historyBean.movieId, historyBean.title);
				if (historyBean.videofrom == 0) {
					Navigator.openMovieDetail(context, historyBean.movieId, historyBean.title, 1,
									24, "", "", false);
				} else if (historyBean.videofrom == 2) {
					Navigator.openSeriesDetail(context, historyBean.movieId,"", "",
									24, historyBean.videofrom, historyBean.title,
									3, "", "", false);
				} else if (historyBean.videofrom == 3) {
					Navigator.openLivePage(context, historyBean.movieId + "", historyBean.getTitle());
				}
			}
		});
	}

	/**
	 * Inflates a fresh popup for each tap. One button only dismisses it; the other deletes the
	 * record and then dismisses.
	 */
	private void showDeletePop(PlayProgressBean historyBean, int position) {
		View headView = LayoutInflater.from(context).inflate(R.layout.g3mine_duration, null);
		ActionPopupWindow popupwindow = new ActionPopupWindow(headView, null);
		popupwindow.show();
		TextView titleView = headView.findViewById(R.id.dBLH);
		headView.findViewById(R.id.dIZt).setOnClickListener(v -> popupwindow.dismiss());
		titleView.setText(historyBean.getTitle());
		headView.findViewById(R.id.dbyP).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					List<PlayProgressBean> selectHistoryList = new ArrayList<>();
					List<HistoryRecord> selectFavoriteList = new ArrayList<>();
					// A videofrom 0 record goes into the history list as it is, and any other
					// record is converted into a HistoryRecord for the second list. One list is
					// always empty when both are passed to deleteRecordsAndSync.
					if (historyBean.videofrom == 0) {
						selectHistoryList.add(historyBean);
					} else {
						selectFavoriteList.add(ListUtil.toFavoriteRecord(historyBean));
					}
					MovieDataManager.getInstance().deleteRecordsAndSync(selectHistoryList, selectFavoriteList);
					if (datas != null) {
						// Removes by object equality, which matches because historyBean is the
						// element bound from this same list.
						datas.remove(historyBean);
					}
					notifyItemRemoved(position);
					notifyDataSetChanged();
					popupwindow.dismiss();
				} catch (Exception e) {
					popupwindow.dismiss();
				}

			}
		});
	}

	/**
	 * Looks up the card's views once and sizes the card and its info strip from the screen width.
	 */
	private class HistoryViewHolder extends RecyclerView.ViewHolder {
		android.widget.RelativeLayout container;
		android.widget.ImageView cover;
		android.widget.TextView episodeView;
		android.widget.ProgressBar progressBar;
		android.widget.TextView timeView;
		android.widget.TextView titleView;
		android.widget.LinearLayout infoLayout;
		IconImageView posterView;

		public HistoryViewHolder(View itemView) {
			super(itemView);
			container = itemView.findViewById(R.id.dLWn);
			cover = itemView.findViewById(R.id.dOwt);
			episodeView = itemView.findViewById(R.id.dNsx);
			progressBar = itemView.findViewById(R.id.dMKX);
			timeView = itemView.findViewById(R.id.dcUo);
			titleView = itemView.findViewById(R.id.dGBa);
			infoLayout = itemView.findViewById(R.id.dgdu);
			posterView = itemView.findViewById(R.id.dabZ);
			posterView.setMyImageDrawable(481);
			// Three cards share the width left after subtracting 144px, and the height keeps a
			// 182:268 ratio. On a 1080px screen that gives (1080-144)/3 = 312 wide and 312*268/182
			// = 459 high.
			int width = (screenWidth - 144) / 3;
			ViewGroup.LayoutParams params = container.getLayoutParams();
			params.width = width;
			params.height = width * 268 / 182;
			container.setLayoutParams(params);
			ViewGroup.LayoutParams infoParams = infoLayout.getLayoutParams();
			infoParams.width = width;
			infoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			infoLayout.setLayoutParams(infoParams);
		}
	}
}
