/*
 * Shows one movie list as cards in either a horizontal or a vertical layout, with an optional
 * trailing "more" card that opens the full list screen. The long setDatas stores the list title,
 * ids, type, layout flag, module key and artist name, then copies the items and may append a
 * placeholder whose id is "-100". Binding branches on that id. Real items show rating, quality,
 * subtitle and cover, and their click handler uses moduleKey and the item's type fields to choose
 * report codes and a detail screen. Holder size is derived from the screen width and whether the
 * layout is horizontal.
 */
package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.ui.activity.MovieListActivity;
import com.ralririx.ralririx.util.ClickUtil;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.Navigator;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * An Activity rather than a plain Context, because it is passed straight to the screen-opening
	 * helpers.
	 */
	private Activity context;
	private LayoutInflater inflater;
	private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
	/**
	 * Read when a holder is created, so it picks the layout and size only for holders made after
	 * it is set.
	 */
	private boolean isHorizontal;
	private final int screenWidth;//屏幕宽度

	public MovieListAdapter3(Activity context) {
		this.context = context;
		this.screenWidth = ScreenUtil.getScreenWidth(context);//屏幕宽度
	}

	/**
	 * The view type is the item's id parsed as an int, 0 for an empty id and -100 for the
	 * placeholder. Ids must be numeric strings, since parseInt throws on anything else. Because
	 * types differ per id, holders are recycled only between items with the same id.
	 */
	@Override
	public int getItemViewType(int position) {
		if (datas.size() > 0) {
			return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
		} else {
			return super.getItemViewType(position);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}
		View view = null;
		// onCreateViewHolder ignores viewType; the layout depends only on isHorizontal at the
		// moment the holder is made.
		if (isHorizontal) {
			view = inflater.inflate(R.layout.c17reload_finished, parent, false);
		} else {
			view = inflater.inflate(R.layout.d24response_choices, parent, false);
		}
		return new MovieViewHolder(view, isHorizontal);
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	/**
	 * A null list leaves the current items in place. No notify call is made, so the caller
	 * refreshes the view.
	 */
	public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas, boolean isAddItem) {
		if (datas != null) {
			this.datas.clear();
			this.datas.addAll(datas);
			// The "-100" placeholder is appended only when the list has at least one item, so an
			// empty list never shows a lone "more" card.
			if (datas.size() > 0 && isAddItem) {
				MovieListResponse.DataBeanX.DataBean.Movies20Bean bean = new MovieListResponse.DataBeanX.DataBean.Movies20Bean();
				bean.setId("-100");
				this.datas.add(bean);
			}
		}
	}

	//标题
	private String tilte;
	private String mlistId;
	private String videoType;
	private String itemType;
	private String moduleKey;
	private String artistName;

	/**
	 * The flags are stored before the items so the layout choice and the click handling already
	 * see the new values. Holders created earlier keep the layout they were built with.
	 */
	public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas, boolean isAddItem, String tilte, String mlistId, String videoType, String itemtype, boolean isHorizontal, String moduleKey, String artistName) {
		this.tilte = tilte;
		this.isHorizontal = isHorizontal;
		this.mlistId = mlistId;
		this.videoType = videoType;
		this.itemType = itemtype;
		this.moduleKey = moduleKey;
		this.artistName = artistName;
		setDatas(datas, isAddItem);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MovieViewHolder) {
			MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
			bindMovieHolder(movieViewHolder, position);
		}

	}

	private void bindMovieHolder(MovieViewHolder holder, int position) {
		MovieListResponse.DataBeanX.DataBean.Movies20Bean item = datas.get(position);
		// The placeholder card hides the rating views, clears the title and shows a centred
		// drawable on a solid background. Its click opens MovieListActivity for mlistId with the
		// stored title, type and item type.
		if (TextUtils.equals(item.getId(), "-100")) {
			holder.titleView.setText("");
			holder.rateView.setVisibility(View.GONE);
			holder.rateLayout.setVisibility(View.GONE);
			holder.cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.cover.setBackgroundColor(context.getResources().getColor(R.color.aEn));
			holder.cover.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c16agent_conclude));
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MovieListActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", "");
				}
			});
		} else {
			// Real items reset visibility and scale type first, because a recycled holder may have
			// been a placeholder card before.
			holder.rateView.setVisibility(View.VISIBLE);
			holder.rateLayout.setVisibility(View.VISIBLE);
			holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// An empty rate hides the whole rating block. A one-character rate is padded in the
			// bean itself, so "8" becomes "8.0" and later binds see the three-character value and
			// leave it unchanged.
			if (TextUtils.isEmpty(item.getRate())) {
				holder.rateLayout.setVisibility(View.GONE);
			} else {
				if (item.getRate().length() == 1) {
					item.setRate(item.getRate() + ".0");
				}
			}
			if (TextUtils.equals(item.getQuality(), StringResources.decode(new byte[]{}, new byte[]{}))) {
				holder.qualityLabel.setVisibility(View.VISIBLE);
			} else {
				holder.qualityLabel.setVisibility(View.GONE);
			}
			//评分
			holder.rateView.setText(item.getRate());
			// Items whose m_type_2 matches either decoded value show the publish date. The others
			// show ss_eps, either in the normal colour and typeface or, when new_flag is set, bold
			// in the highlight colour with string 444 in front.
			if (TextUtils.equals(item.getM_type_2(), StringResources.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(item.getM_type_2(), StringResources.decode(new byte[]{}, new byte[]{}))) {
				holder.subtitleView.setText(item.getPub_date());
			} else {
				if (TextUtils.isEmpty(item.getNew_flag())) {
					holder.subtitleView.setTextColor(context.getResources().getColor(R.color.aDu));
					holder.subtitleView.setText(item.getSs_eps());
					holder.subtitleView.setTypeface(Typeface.DEFAULT);
				} else {
					holder.subtitleView.setTextColor(context.getResources().getColor(R.color.aHW));
					holder.subtitleView.setText(StringResources.getInstance().getString(444) + "" + item.getSs_eps());
					holder.subtitleView.setTypeface(Typeface.DEFAULT_BOLD);
				}
			}
			//标题
			holder.titleView.setText(item.getTitle());
			//封面
			ImageLoader.loadImage(ResourceUtil.getContext(), holder.cover, item.getCover(), R.drawable.x25tacitly_rigged);
			// Each click is ignored if ClickUtil reports a fast repeat. Otherwise it notifies the
			// optional listener, picks report codes, reports, navigates and finally posts an RxBus
			// event.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (ClickUtil.isFastClick()) return;
					if (onMovieItemClick != null) {
						onMovieItemClick.onClick();
					}
					// from defaults to 13, but each branch below assigns both from and htype, so
					// htype is always set before it is used.
					int from = 13;
					int htype;
					// moduleKey selects the source and report codes: 11/19, 13/23, 17/58 or, for
					// any other key, 12/21. htype is used only in the reports, while from is
					// passed on to the detail screen too.
					if (TextUtils.equals(StringResources.decode(new byte[]{}, new byte[]{}), moduleKey)) {
						from = 11;
						htype = 19;
						// This writes the adapter-wide field, so artistName stays empty for every
						// later click until setDatas sets it again. Only the second branch keeps
						// it.
						artistName = "";
					} else if (TextUtils.equals(StringResources.decode(new byte[]{}, new byte[]{}), moduleKey)) {
						from = 13;
						htype = 23;
					} else if (TextUtils.equals(StringResources.decode(new byte[]{}, new byte[]{}), moduleKey)) {
						from = 17;
						htype = 58;
						artistName = "";
						// In the third branch, items whose m_type_2 matches either decoded value
						// use 57 instead of 58.
						if (TextUtils.equals(item.getM_type_2(), StringResources.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(item.getM_type_2(), StringResources.decode(new byte[]{}, new byte[]{}))) {
							htype = 57;
						}
					} else {
						from = 12;
						htype = 21;
						artistName = "";
					}
					// The same m_type_2 test as the subtitle decides the route: matching items
					// report with type 1 and open the movie detail screen.
					if (TextUtils.equals(item.getM_type_2(), StringResources.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(item.getM_type_2(), StringResources.decode(new byte[]{}, new byte[]{}))) {
						EventReporter.reportMovieClick(item.getId(),
								item.getTitle(), from,
								htype, "", "",
								1, 0, artistName,
								mlistId, item.getId());
						Navigator.openMovieDetail(context, item.getId() + "", item.getTitle(),
								1, from, artistName,
								mlistId, false);
					} else {
						// Other items report and navigate only when m_type matches. They open the
						// series detail screen with type 2 and the adapter's list title, and any
						// other item does neither.
						if (TextUtils.equals(item.getM_type(), StringResources.decode(new byte[]{}, new byte[]{}))) {
							EventReporter.reportMovieClick(item.getId(),
									item.getTitle(), from,
									htype, "", "", 2,
									0, artistName, mlistId, item.getId());
							Navigator.openSeriesDetail(context, item.getId() + "", "", "", from,
									2, tilte, 3, "",
									"", false);
						}
					}
					// Posted on every click that passes the fast-click guard, whether or not a
					// screen was opened.
					RxBus.getInstance().post(StringResources.decode(new byte[]{}, new byte[]{}));
				}
			});
		}
	}

	/**
	 * Optional; when it is null, clicks still report and navigate.
	 */
	private MovieItemClickListener onMovieItemClick;

	public void setOnMovieItemClick(MovieItemClickListener onMovieItemClick) {
		this.onMovieItemClick = onMovieItemClick;
	}

	public interface MovieItemClickListener {
		void onClick();
	}

	private class MovieViewHolder extends RecyclerView.ViewHolder {
		android.widget.RelativeLayout container;
		android.widget.ImageView cover;
		android.widget.TextView rateView;
		android.widget.TextView titleView;
		android.widget.TextView qualityLabel;
		android.widget.TextView subtitleView;
		android.widget.LinearLayout infoLayout;
		android.widget.LinearLayout rateLayout;

		/**
		 * The isHorizon value is passed in from onCreateViewHolder, so each holder's size matches
		 * the layout it was inflated from.
		 */
		public MovieViewHolder(View itemView, boolean isHorizon) {
			super(itemView);
			container = itemView.findViewById(R.id.dLWn);
			cover = itemView.findViewById(R.id.dOwt);
			rateView = itemView.findViewById(R.id.dcUo);
			titleView = itemView.findViewById(R.id.dGBa);
			qualityLabel = itemView.findViewById(R.id.dFac);
			infoLayout = itemView.findViewById(R.id.dgdu);
			subtitleView = itemView.findViewById(R.id.dNsx);
			rateLayout = itemView.findViewById(R.id.dHup);
			if (isHorizon) {
				// On a 1080px screen this gives (1080-160)/3 = 306 wide and 306*268/182 = 450
				// high, and the info strip gets the same width and fills its parent's height.
				int width = (screenWidth - 160) / 3;
				ViewGroup.LayoutParams params = container.getLayoutParams();
				params.width = width;
				params.height = width * 268 / 182;
				container.setLayoutParams(params);
				ViewGroup.LayoutParams infoParams = infoLayout.getLayoutParams();
				infoParams.width = width;
				infoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				infoLayout.setLayoutParams(infoParams);
			} else {
				// In the vertical case the height comes from the one-third width, and the card
				// width is then narrowed from that height. On a 1080px screen, height 450 gives a
				// width of 450*87/115 = 340.
				int width = (screenWidth - 160) / 3;
				int height = width * 268 / 182;
				// An exactly 720px screen subtracts 140 instead: (720-140)/3 = 193, height
				// 193*268/182 = 284, and width 284*90/115 = 222.
				if (screenWidth == 720) {
					width = (screenWidth - 140) / 3;
					height = width * 268 / 182;
				}
				ViewGroup.LayoutParams params = container.getLayoutParams();
				if (screenWidth == 720) {
					params.width = height * 90 / 115;
				} else {
					params.width = height * 87 / 115;
				}
				params.height = height;
				container.setLayoutParams(params);
			}

		}
	}
}
