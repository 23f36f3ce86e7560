package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ralririx.ralririx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// ButterKnife view binding of MovieFilterFragment, as its annotation processor writes it from the @BindView/@OnClick members.
public class MovieFilterFragment_ViewBinding implements Unbinder {
  private MovieFilterFragment target;

  private View viewdEzW;

  @UiThread
  public MovieFilterFragment_ViewBinding(final MovieFilterFragment target, View source) {
    this.target = target;

    View view;
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIQA, "field 'rcyv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deJP, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.dEzW, "field 'btnRetry'", Button.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dlZz, "field 'ly_progress'", View.class);
    target.ly_no_data = Utils.findRequiredViewAsType(source, R.id.dAsG, "field 'ly_no_data'", View.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ddmw, "field 'll_filter'", LinearLayout.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.dNJt, "field 'iv_sort'", ImageView.class);
    target.iv_genres = Utils.findRequiredViewAsType(source, R.id.dmDE, "field 'iv_genres'", ImageView.class);
    target.iv_release = Utils.findRequiredViewAsType(source, R.id.dNAY, "field 'iv_release'", ImageView.class);
    target.iv_country = Utils.findRequiredViewAsType(source, R.id.dkTI, "field 'iv_country'", ImageView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.dIuU, "field 'iv_type'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.dHhV, "field 'tv_sort'", TextView.class);
    target.tv_genres = Utils.findRequiredViewAsType(source, R.id.dJij, "field 'tv_genres'", TextView.class);
    target.tv_release = Utils.findRequiredViewAsType(source, R.id.dFRG, "field 'tv_release'", TextView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.dpdN, "field 'tv_country'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.dEKN, "field 'tv_type'", TextView.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.dCfX, "field 'll_sort'", LinearLayout.class);
    target.ll_genres = Utils.findRequiredViewAsType(source, R.id.dmkF, "field 'll_genres'", LinearLayout.class);
    target.ll_release = Utils.findRequiredViewAsType(source, R.id.dCiS, "field 'll_release'", LinearLayout.class);
    target.ll_country = Utils.findRequiredViewAsType(source, R.id.dOXg, "field 'll_country'", LinearLayout.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.dLuw, "field 'll_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dEzW, "method");
    viewdEzW = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyv = null;
    target.smartRefreshLayout = null;
    target.btnRetry = null;
    target.ly_progress = null;
    target.ly_no_data = null;
    target.ll_filter = null;
    target.iv_sort = null;
    target.iv_genres = null;
    target.iv_release = null;
    target.iv_country = null;
    target.iv_type = null;
    target.tv_sort = null;
    target.tv_genres = null;
    target.tv_release = null;
    target.tv_country = null;
    target.tv_type = null;
    target.ll_sort = null;
    target.ll_genres = null;
    target.ll_release = null;
    target.ll_country = null;
    target.ll_type = null;

    viewdEzW.setOnClickListener(null);
    viewdEzW = null;
  }
}
