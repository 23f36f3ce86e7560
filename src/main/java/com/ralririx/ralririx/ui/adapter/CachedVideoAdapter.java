/*
 * Binds a list of CachedVideoBean records to RecyclerView rows, all inflated from one layout, and
 * shows each row either as a finished entry or as a progress entry depending on whether the bean
 * has a movie id. Each bind first hides every optional view so a recycled holder starts clean,
 * then one of two setup methods shows the views that state needs. Row taps and the action button
 * look up the bean at the holder's current position and, for status 8, open either the download
 * flow or a per-movie list, while other statuses open the progress screen. Deleting goes through a
 * confirmation dialog, removes the row from the adapter's list, then clears database rows and
 * files on a background thread while remove-task requests go to DownloadService. Callers supply
 * data through setDatas and must trigger the refresh themselves.
 */
package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.DownloadItem;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.dservice.mservice.DownloadManager;
import com.ralririx.ralririx.dservice.mservice.DownloadService;
import com.ralririx.ralririx.dservice.mservice.DownloadTask;
import com.ralririx.ralririx.ui.activity.DownloadListActivity;
import com.ralririx.ralririx.ui.activity.DownloadProgressActivity;
import com.ralririx.ralririx.ui.dialogs.DeleteDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.FileUtils;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CachedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Set by the constructor; onCreateViewHolder falls back to the parent view's context only when
   * this is null. It is used for dialogs, activity starts, preferences and service starts.
   */
  private Context context;
  /**
   * The adapter's own list: setDatas copies into it and a confirmed delete removes from it, so the
   * caller's list is not altered here.
   */
  private List<CachedVideoBean> datas = new ArrayList<>();
  /**
   * Created lazily on the first onCreateViewHolder call, from whatever context is set at that
   * moment.
   */
  private LayoutInflater inflater;
  /**
   * When true, each progress-row bind hides the one-time tip layout.
   */
  private boolean isonresume = false;

  public CachedVideoAdapter(Context context) {
    this.context = context;
  }

  // Counts the stored items of both tables whose type is not 6.
  private void getDowlingNum(final CountCallback callback) {
    // Both tables are read on a worker thread, so the count reaches the callback on that thread
    // rather than the main thread.
    ThreadUtils.runInBackground(new Runnable() {
      @Override
      public void run() {
        ArrayList<DownloadItem> notifyitems = (ArrayList<DownloadItem>) LiteOrmHelper
            .getInstance()
            .query(DownloadItem.class);
        ArrayList<CachedVideoBean> tvitems = (ArrayList<CachedVideoBean>) LiteOrmHelper
            .getInstance()
            .query(CachedVideoBean.class);
        // Example: DownloadItems of types 1, 6 and 2 plus beans of types 6 and 0 give a count of
        // 3.
        int notifysize = 0;
        for (int i = 0; i < notifyitems.size(); i++) {
          DownloadItem itemnotice = notifyitems
              .get(i);
          if (itemnotice.type != 6) {
            notifysize++;
          }
        }
        for (int i = 0; i < tvitems.size(); i++) {
          CachedVideoBean itemnotice = tvitems.get(i);
          if (itemnotice.type != 6) {
            notifysize++;
          }
        }
        // With a null callback the count is computed and then dropped.
        if (callback != null) {
          callback.onCount(notifysize);
        }
      }
    });
  }

  // Counts the items of the given movie whose type is 6.
  private int getEndTTNum(String movie_id) {
    // This is called during binding, so it runs on the main thread. Example: items of types 6, 1
    // and 6 give 2.
    List<DownloadItem> ends = DownloadManager.getInstance().getListItems(movie_id);
    int endcount = 0;
    for (int i = 0; i < ends.size(); i++) {
      DownloadItem itemnotice = ends.get(i);
      if (itemnotice.type == 6) {
        endcount++;
      }
    }
    return endcount;
  }

  private DownloadTask getFileMovieInfo(CachedVideoBean item) {

    // Describes the bean itself for a remove-task request. videoFrom is fixed at 0 whatever the
    // bean's own videofrom is.
    DownloadTask fileInfo = new DownloadTask();
    fileInfo.status = item.downStatus;
    fileInfo.name =
        item.getMovie_id() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
    fileInfo.url = item.downUrl;
    fileInfo.movieId = item.getMovie_id();
    fileInfo.path = item.path;
    fileInfo.videoFrom = 0;
    return fileInfo;
  }

  private DownloadTask getFileMovieTVInfo(DownloadItem item) {

    // Describes one DownloadItem. Unlike getFileMovieInfo, the name is the bare file name, the
    // movie id comes from getTvId, and videoFrom keeps its default.
    DownloadTask fileInfo = new DownloadTask();
    fileInfo.status = item.downStatus;
    fileInfo.name = item.fileName;
    fileInfo.url = item.downUrl;
    fileInfo.movieId = item.getTvId();
    fileInfo.path = item.path;
    return fileInfo;
  }

  // Removes the record and its files in the background, then tells the download service to drop the task.
  private void sendDeleteFileInfo(final CachedVideoBean item) {
    // Database and file work runs off the main thread. The remove request for the bean itself,
    // below, is sent at once from the calling thread without waiting for this work.
    ThreadUtils.runInBackground(new Runnable() {
      @Override
      public void run() {
        String path;
        // Deletes the bean's row, passing its id as the single WhereBuilder argument.
        LiteOrmHelper.getInstance().delete(
          new WhereBuilder(CachedVideoBean.class, "", new String[]{item.id + ""}));
        try {
          // With videofrom 0, cleanup works from the bean's own address and title. Otherwise it
          // walks the DownloadItems listed under the bean's movie id.
          if (item.videofrom == 0) {
            path = item.getAddress() + StringDecoder.decode(new byte[]{}, new byte[]{});
            File file = new File(path);
            if (file.exists()) {
              // Removes the whole parent directory, not only the file, so anything stored beside
              // it is deleted too.
              FileUtils.deleteDirectory(file.getParent());
            }
            path = item.getAddress();
            file = new File(path);
            if (file.exists()) {
              FileUtils.deleteDirectory(file.getParent());
            }
            String mp4Path =
                StorageUtils.getPrivateDownloadDir(context) + "/" + item.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
            file = new File(mp4Path);
            if (file.exists()) {
              FileUtils.deleteFile(file.getPath());
            }
            mp4Path =
                StorageUtils.getPrivateDownloadDir(context) + "/" + item.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
            file = new File(mp4Path);
            if (file.exists()) {
              FileUtils.deleteFile(file.getPath());
            }
            System.out.println();
          } else {
            // The items leave the database before their folders are touched, so the rows are
            // already gone if file deletion stops partway.
            List<DownloadItem> ends = DownloadManager.getInstance().getListItems(item.getMovie_id());
            LiteOrmHelper.getInstance().delete(ends);
            for (int i = 0; i < ends.size(); i++) {
              DownloadItem itemnotice = ends.get(i);
              path = itemnotice.getAddress() + StringDecoder.decode(new byte[]{}, new byte[]{});
              File file = new File(path);
              if (file.exists()) {
                FileUtils.deleteDirectory(file.getParent());
              }
              path = itemnotice.getAddress();
              file = new File(path);
              if (file.exists()) {
                FileUtils.deleteDirectory(file.getParent());
              }
              // Each listed item gets its own remove-task request, sent from the worker thread.
              DownloadTask fileInfo = getFileMovieTVInfo(itemnotice);
              Intent intent = new Intent(context, DownloadService.class);
              intent.setAction(DownloadService.ACTION_REMOVE_TASK);
              intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fileInfo);
              // From Android O on, startForegroundService is used, and the platform then expects
              // the service to call startForeground soon after it starts.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
              } else {
                context.startService(intent);
              }
            }
            System.out.println();
          }
        } catch (Exception e) {
        }
      }
    });
    // Sent for every bean regardless of videofrom, while the background work may still be pending.
    DownloadTask fileInfo = getFileMovieInfo(item);
    Intent intent = new Intent(context, DownloadService.class);
    intent.setAction(DownloadService.ACTION_REMOVE_TASK);
    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fileInfo);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.startForegroundService(intent);
    } else {
      context.startService(intent);
    }
  }

  private void setDeleteItem(final CachedVideoBean item, final int position) {
    // Status 8 is passed to the dialog as its completion flag, and the shown name falls back to
    // fileName when title is null.
    boolean isComplete = item.getDownStatus() == 8;
    DeleteDialog mDialog = new DeleteDialog(context, item.getMovie_id(), item.title == null ? item.fileName : item.title, 0, 0, isComplete);

    mDialog.setDeleteListener(new DeleteDialog.DeleteListener() {
      @Override
      public void onCancel() {
      }

      @Override
      public void onDelete() {
        // position was captured when the row was bound, so the confirmation is ignored if that
        // index is no longer inside datas.
        if (datas == null) {
          return;
        }
        if (datas.size() <= position) {
          return;
        }
        // The row leaves the list and the screen before any files are deleted, so the UI does not
        // wait on the background work.
        datas.remove(position);
        notifyDataSetChanged();
        CachedVideoAdapter.this.sendDeleteFileInfo(item);
        EventReporter.reportPairEvent(4, 1);
      }
    });
    mDialog.show();
  }

  /**
   * Finished layout: the size and the delete area are shown, and then either the delete button or
   * the action button with an item count appears, depending on videofrom.
   */
  private void setDownFileType_finish(final CachedVideoBean item, DownloadViewHolder holder) {
    holder.nameView.setVisibility(View.GONE);
    holder.progressLayout.setVisibility(View.GONE);
    holder.progressBar.setVisibility(View.GONE);
    holder.sizeView.setVisibility(View.VISIBLE);
    holder.deleteLayout.setVisibility(View.VISIBLE);
    holder.badgeView.setVisibility(View.GONE);
    File f = new File(item.getAddress());
    long length = f.length();
    // For videofrom 0, an address containing the decoded marker is measured as its whole parent
    // directory, otherwise as the single file. Other sources measure the address itself as a
    // directory.
    if (item.videofrom == 0) {
      if (item
          .getAddress()
          .contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        length = FileUtils.sizeOfDirectory(f.getParentFile());
      } else {
        length = FileUtils.sizeOfFile(f);
      }
      // Only this branch shows deleteButton, and the delete area's click handler checks that
      // visibility, so only videofrom 0 rows can be deleted from the list.
      holder.deleteButton.setVisibility(View.VISIBLE);
    } else {
      {
        length = FileUtils.sizeOfDirectory(f);
        holder.endCountView.setVisibility(View.VISIBLE);
        // Counts the type 6 items for this movie synchronously while binding.
        holder.endCountView.setText(getEndTTNum(item.getMovie_id()) + "");
        holder.actionButton.setVisibility(View.VISIBLE);
      }
    }
    holder.sizeView.setText(FileUtils.formatSize(App.getAppContext(), length));
  }

  private void setDownFileType_progress(final CachedVideoBean item, DownloadViewHolder holder) {
    final DownloadViewHolder hold_viewpr = holder;
    // The count of all non-6 items is fetched asynchronously and posted back to the main thread
    // before it touches the view.
    getDowlingNum(new CountCallback() {
      @Override
      public void onCount(final int count) {
        ThreadUtils.runOnMainThread(new Runnable() {
          @Override
          public void run() {
            if (hold_viewpr.countView != null) {
              hold_viewpr.countView.setText(count + "");
            }
          }
        });
      }
    });
    holder.countView.setVisibility(View.VISIBLE);
    holder.badgeView.setVisibility(View.GONE);
    holder.progressLayout.setVisibility(View.VISIBLE);
    holder.progressBar.setVisibility(View.VISIBLE);
    holder.percentView.setVisibility(View.GONE);
    holder.nameView.setVisibility(View.VISIBLE);
    holder.titleView.setText(StringDecoder.strings().get(18));
    long fileSize = item.getLoadingLength();
    long sumSize = item.getTotalSize();
    holder.statusView.setTextColor(AppContext.getColor(R.color.aAm));
    // Percentage of bytes loaded, for example 30 of 120 gives 25.0. With sumSize 0 and a positive
    // fileSize the quotient is infinite and shows as 100%. With both at 0 it is NaN, fails the
    // test and falls through to getProgress.
    double realProgress = Math.abs((((double) fileSize / sumSize) * 100));
    if (realProgress >= 100) {
      holder.percentView.setText("100%");
    } else {
      // Reached for a zero or negative total, where the bean's own progress value is shown
      // instead.
      if (sumSize == 0 || sumSize < 0) {
        holder.percentView.setText(item.getProgress() + "%");
      } else {
        holder.percentView.setText(StringFormatUtil.format("", realProgress) + "%");
      }
    }
    // The bar takes the bean's progress field, not realProgress, so the bar and the percentage
    // text come from different values.
    holder.progressBar.setProgress(item.getProgress());
    // Types 1 to 3 show the speed whenever the status is 2. Otherwise type 3 maps its status to a
    // message, and types 1 and 2 use a two-way choice.
    if (item.type == 1 || item.type == 2 || item.type == 3) {
      if (item.getDownStatus() == 2) {
        holder.speedView.setVisibility(View.VISIBLE);
        long speed = item.getSpeed();
        holder.speedView.setText(AppContext.formatSpeed(speed) + "");
        holder.speedView.setTextColor(AppContext.getColor(R.color.aDR));
      } else if (item.type != 2 && item.type != 1) {
        if (item.getDownStatus() == 1 || item.getDownStatus() == 111) {
          holder.speedView.setVisibility(View.VISIBLE);
          holder.speedView.setText(StringDecoder.strings().get(481));
        } else if (item.getDownStatus() == 300) {
          holder.statusView.setVisibility(View.VISIBLE);
          holder.statusView.setText(StringDecoder.strings().get(293));
        } else if (item.getDownStatus() == 500) {
          holder.statusView.setVisibility(View.VISIBLE);
          holder.statusView.setText(StringDecoder.strings().get(748));
        } else if (item.getDownStatus() == 16 || item.getDownStatus() == 700) {
          // Statuses 16 and 700 switch to the error color. The message depends on whether
          // error_Analytical_Info holds the decoded marker, and empty or non-matching info gets
          // 557.
          holder.statusView.setTextColor(AppContext.getColor(R.color.aBH));
          if (!TextUtils.isEmpty(item.error_Analytical_Info)) {
            if (item.error_Analytical_Info.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
              holder.statusView.setVisibility(View.VISIBLE);
              holder.statusView.setText(StringDecoder.strings().get(752));
            } else {
              holder.statusView.setVisibility(View.VISIBLE);
              holder.statusView.setText(StringDecoder.strings().get(557));
            }
          } else {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(StringDecoder.strings().get(557));
          }
        }
      } else {
        // Types 1 and 2 with a status other than 2: statuses 0, 1 and 111 show string 481 in
        // speedView, and all others show string 293 in statusView.
        if (item.getDownStatus() == 0 || item.getDownStatus() == 111 || item.getDownStatus() == 1) {
          holder.speedView.setVisibility(View.VISIBLE);
          holder.speedView.setText(StringDecoder.strings().get(481));
        } else {
          holder.statusView.setVisibility(View.VISIBLE);
          holder.statusView.setText(StringDecoder.strings().get(293));
        }
      }
    } else if (item.type == 4 || item.type == 5) {
      holder.statusView.setVisibility(View.VISIBLE);
      holder.statusView.setText(StringDecoder.strings().get(557));
    } else if (item.type == 0) {
      holder.speedView.setVisibility(View.VISIBLE);
      holder.speedView.setText(StringDecoder.strings().get(481));
    } else if (item.type == 7) {
      holder.statusView.setVisibility(View.VISIBLE);
      holder.statusView.setText(StringDecoder.strings().get(293));
    }
  }

  private void setEndClick(CachedVideoBean item) {
    // videofrom 0 goes through startDownloadIfAllowed, and other sources open DownloadListActivity
    // for the movie. Each path first reports a network-status event with its own code.
    if (item.videofrom == 0) {
      EventReporter.reportNetworkStatus(4, item.getMovie_id(), item.title);
      ActivityLauncher.startDownloadIfAllowed(context, item.getMovie_id(), item.title, 1, 2, "", "", false);
    } else {
      EventReporter.reportNetworkStatus(5, item.getMovie_id(), item.title);
      DownloadListActivity.startMyActivity(context, item.getMovie_id(), item.title, 0);
    }
  }

  private void setHolder_DownloadMovie(final DownloadViewHolder holder, final int position) {
    // Binding changes the bean: a title that splits into four parts is replaced in datas by its
    // fourth part, and later binds split that shorter title again.
    final CachedVideoBean item = datas.get(position);
    List<String> titles = DownloadManager.getInstance().splitTitle(item.title);
    if (titles.size() == 4) {
      item.title = titles.get(3);
    }
    // A decoded substring is removed from the title before it is shown in both text views.
    String title = item.title.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    holder.titleView.setText(title);
    holder.nameView.setText(title);
    ImageLoader.displayImage(AppContext.getContext(), holder.posterView, item.downPosterUrl, R.drawable.g16manage_tooltip);
    // Every optional view is hidden first because holders are recycled. The two state methods
    // below show again only what their state needs.
    holder.statusIcon.setVisibility(View.GONE);
    holder.statusView.setVisibility(View.GONE);
    holder.speedView.setVisibility(View.GONE);
    holder.sizeView.setVisibility(View.GONE);
    holder.countView.setVisibility(View.GONE);
    holder.endCountView.setVisibility(View.GONE);
    holder.deleteLayout.setVisibility(View.GONE);
    holder.deleteButton.setVisibility(View.GONE);
    holder.actionButton.setVisibility(View.GONE);
    // Reassigned on every bind with that bind's item and position, unlike the constructor's
    // listeners, which read getLayoutPosition when clicked.
    holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (holder.deleteButton.getVisibility() == View.VISIBLE) {
          CachedVideoAdapter.this.setDeleteItem(item, position);
        }
      }
    });
    // A non-empty movie id selects the finished layout, and an empty or null one selects the
    // progress layout.
    if (!TextUtils.isEmpty(item.getMovie_id())) {
      holder.tipLayout.setVisibility(View.GONE);
      setDownFileType_finish(item, holder);
    } else {
      // The flag is stored the first time the tip is shown, so later binds skip it. When
      // isonresume is true, the tip is hidden even on that first showing.
      boolean tipShown = (boolean) SharedPrefs.get(context, EncodedStrings.KEY_DOWNLOAD_TIP_SHOWN, false);
      if (!tipShown) {
        holder.tipLayout.setVisibility(View.VISIBLE);
        SharedPrefs.put(context, EncodedStrings.KEY_DOWNLOAD_TIP_SHOWN, true);
      }
      if (isonresume) {
        holder.tipLayout.setVisibility(View.GONE);
      }
      setDownFileType_progress(item, holder);
    }
  }

  private void setProgressClick(CachedVideoBean item, int position) {
    // Every row whose status is not 8 opens the same progress screen with argument 0, after
    // startup event 3 is reported.
    EventReporter.reportStartup(3);
    DownloadProgressActivity.startMyActivity(context, 0);
  }

  @Override
  public int getItemCount() {
    return datas.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Always the base value, so every row uses the single layout built in onCreateViewHolder.
    return super.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // onCreateViewHolder only returns DownloadViewHolder, so this check always passes.
    if (holder instanceof DownloadViewHolder) {
      setHolder_DownloadMovie((DownloadViewHolder) holder, position);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
    // Covers a null context given to the constructor, so later dialogs and service starts have a
    // context.
    if (context == null) {
      context = parent.getContext();
    }
    if (inflater == null) {
      inflater = LayoutInflater.from(context);
    }
    View v;
    v = inflater.inflate(R.layout.m22badge_handler, parent, false);
    return new DownloadViewHolder(v);
  }

  public void setDatas(List<CachedVideoBean> datas) {
    // Replaces the contents without notifying observers, so the caller has to refresh the view
    // afterwards.
    this.datas.clear();
    this.datas.addAll(datas);
  }

  public void setisOnResume(boolean value) {
    // Read on each progress bind. Rows that are already bound keep their tip state until they are
    // bound again.
    isonresume = value;
  }

  /**
   * Receives the count from getDowlingNum on the worker thread.
   */
  interface CountCallback {
    void onCount(int count);
  }

  /**
   * Inner class, so its click handlers can read the adapter's datas and call its navigation
   * methods directly.
   */
  private class DownloadViewHolder extends RecyclerView.ViewHolder {
    ImageView posterView;
    IconImageView badgeView;
    TextView titleView, statusView, speedView, sizeView, percentView, countView, endCountView, nameView;
    LinearLayout progressLayout, tipLayout;
    View deleteButton, actionButton;
    DownloadListAdapter extraView;
    ProgressBar progressBar;
    ImageView statusIcon;
    RelativeLayout deleteLayout;
    private final View itemView;
    TextView tipText;

    public DownloadViewHolder(View root) {
      super(root);
      this.posterView = root.findViewById(R.id.dnoS);
      this.badgeView = root.findViewById(R.id.dGfb);
      this.titleView = root.findViewById(R.id.dkwN);
      this.statusIcon = root.findViewById(R.id.dklp);
      this.statusView = root.findViewById(R.id.dbvc);
      this.speedView = root.findViewById(R.id.dnJy);
      this.percentView = root.findViewById(R.id.daJq);
      this.progressBar = root.findViewById(R.id.dgwh);
      this.sizeView = root.findViewById(R.id.dfqA);
      this.deleteLayout = root.findViewById(R.id.doCr);
      this.progressLayout = root.findViewById(R.id.dPlk);
      this.nameView = root.findViewById(R.id.dHVo);
      this.countView = root.findViewById(R.id.dNCL);
      this.endCountView = root.findViewById(R.id.dkid);
      this.deleteButton = root.findViewById(R.id.dPhy);
      this.actionButton = root.findViewById(R.id.dqXt);
      this.itemView = root;
      this.tipLayout = root.findViewById(R.id.dgaM);
      this.tipText = root.findViewById(R.id.dOfF);
      badgeView.setMyImageDrawable(194);
      tipText.setText(StringDecoder.strings().get(771));
      // The listeners are installed once per holder and look up the item only when clicked.
      bindClickListeners();
    }

    private void bindClickListeners() {
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // getLayoutPosition gives the position shown now, which can differ from the position
          // used at bind time after the list changes.
          int position = getLayoutPosition();
          CachedVideoBean item = datas.get(position);
          // The action button reacts only to status 8 and ignores taps for other statuses.
          if (item.getDownStatus() == 8) {
            setEndClick(item);
          }
        }
      });
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          int position = getLayoutPosition();
          CachedVideoBean item = datas.get(position);
          // A status-8 row opens the same target as its action button, and any other status opens
          // the progress screen.
          if (item.getDownStatus() == 8) {
            setEndClick(item);
          } else {
            setProgressClick(item, position);
          }
        }
      });
    }
  }
}
