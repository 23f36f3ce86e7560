/*
 * Shows a list of stars as portrait cards with a name and a cover image. setDatas stores the list
 * title, list id, type values and scene name along with a copy of the items, and those stored
 * values are then sent in the click reports. A click is guarded against fast repeats, reports both
 * a star click and a star view, and then opens the star's detail screen. Card size comes from the
 * screen width read once in the constructor.
 */
package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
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
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.util.ClickUtil;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.Navigator;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class StarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity context;
	private LayoutInflater inflater;
	/**
	 * Fixed at construction and sent as the first value of every star-click report.
	 */
	private String tabName;
	private List<MovieListResponse.DataBeanX.DataBean> datas = new ArrayList<>();
	private final int screenWidth;//屏幕宽度

	public StarAdapter(Activity context, String tabName) {
		this.context = context;
		this.tabName = tabName;
		this.screenWidth = ScreenUtil.getScreenWidth(context);//屏幕宽度
	}

	/**
	 * Each star's numeric id is its view type, and an empty id gives 0. An id that is not a number
	 * makes parseInt throw, and holders are recycled only between items with the same id.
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
		View view = inflater.inflate(R.layout.n12onerous_quaver, parent, false);
		return new StarViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	/**
	 * Set only by setDatas and read when a card is clicked, so clicks always use the values from
	 * the latest setDatas call.
	 */
	private String scename;
	private String tilte;
	private String mlistId;
	private String videoType;
	private String itemType;

	/**
	 * Unlike the other setDatas methods, datas must not be null here, because addAll throws on a
	 * null list. No notify call is made, so the caller refreshes the view.
	 */
	public void setDatas(List<MovieListResponse.DataBeanX.DataBean> datas, String tilte, String mlistId, String videoType, String itemtype, String scename) {
		this.tilte = tilte;
		this.mlistId = mlistId;
		this.videoType = videoType;
		this.scename = scename;
		this.itemType = itemtype;
		this.datas.clear();
		this.datas.addAll(datas);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof StarViewHolder) {
			StarViewHolder starViewHolder = (StarViewHolder) holder;
			bindStarHolder(starViewHolder, position);
		}
	}

	/**
	 * A fresh listener is attached on every bind, so a recycled card always reports and opens the
	 * star it currently shows.
	 */
	private void bindStarHolder(StarViewHolder holder, int position) {
		MovieListResponse.DataBeanX.DataBean data = datas.get(position);
		holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder.title.setText(data.getStar_name());
		ImageLoader.loadImage(ResourceUtil.getContext(), holder.cover, data.getCover(), R.drawable.x25tacitly_rigged);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ClickUtil.isFastClick()) return;
				// Two reports go out before navigation, a star click and then a star view, both
				// with the stored scene name and list title.
				EventReporter.reportStarClick( tabName, "6", data.getId(), data.getStar_name(), "3",
								scename, mlistId, tilte);
				EventReporter.reportStarView(14, "" + data.getId(), data.getStar_name(), "",
								"", 3, scename, tilte, "", "");
				Navigator.openStarDetail(context, data.getId(), data.getStar_name(), data.getCover());
			}
		});
	}

	private class StarViewHolder extends RecyclerView.ViewHolder {
		android.widget.RelativeLayout container;
		ImageView cover;
		TextView title;
		private LinearLayout bottomLayout;

		public StarViewHolder(View itemView) {
			super(itemView);
			container = itemView.findViewById(R.id.dLWn);
			cover = itemView.findViewById(R.id.dOwt);
			title = itemView.findViewById(R.id.dGBa);
			bottomLayout = itemView.findViewById(R.id.dgdu);
			// Subtracts 180 before dividing, except on an exactly 720px screen. On a 1080px screen
			// the width is 300 and the height 300*268/182 = 441, then the width is narrowed to
			// 441*87/115 = 333. A 720px screen gives 284 high and 284*90/115 = 222 wide.
			int width = (screenWidth - 180) / 3;
			int height = width * 268 / 182;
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
