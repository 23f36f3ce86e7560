package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avery.subtitle.i.c;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.SubtitleInfoBean;
import com.ralririx.ralririx.view.SrtView.SrtView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subtitle settings of the player: the captions switch, the languages of the movie, the lines of
 * the chosen subtitle (the one on screen marked; dragging the list pauses, a tap moves that line
 * to the current picture) and the offset
 * buttons (earlier, later, reset) with subtitle feedback.
 */
public class SubtitleDialog extends BaseDialog {
    private boolean ccSwitch;
    private List<SubtitleInfoBean.MovieSubittleInfoBean2> subtitles;
    private SelectCallback callback;
    private final List<c> lines = new ArrayList<>();
    private int current = -1;
    private SrtView srtView;
    private SrtView.OnPlayClickListener playClickListener;
    private View.OnClickListener rewindListener;
    private View.OnClickListener forwardListener;
    private View.OnClickListener resetListener;
    private View.OnClickListener feedbackListener;

    public SubtitleDialog(Context context, boolean ccSwitch, String movieId, String title, int orientation,
                          List<SubtitleInfoBean.MovieSubittleInfoBean2> subtitles, int height, SelectCallback callback, int type) {
        super(context, R.style.NoBackGroundDialog);
        this.ccSwitch = ccSwitch;
        this.subtitles = subtitles;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_subtitle_dialog;
    }

    @Override
    public void setupViews() {
        CheckBox cb_switch = findViewById(R.id.player_subtitle_switch);
        cb_switch.setChecked(ccSwitch);
        cb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callback.onSwitchChanged(isChecked);
            }
        });
        LinearLayout ll_langs = findViewById(R.id.player_subtitle_langs);
        for (final SubtitleInfoBean.MovieSubittleInfoBean2 bean : subtitles) {
            TextView tv = new TextView(context);
            tv.setText(bean.l_display);
            tv.setPadding(16, 16, 16, 16);
            tv.setTextColor(context.getResources().getColor(bean.isSclect ? R.color.player_selected : R.color.player_text));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (SubtitleInfoBean.MovieSubittleInfoBean2 other : subtitles) {
                        other.isSclect = false;
                    }
                    bean.isSclect = true;
                    callback.onSubtitleSelected(bean);
                }
            });
            ll_langs.addView(tv);
        }
        srtView = findViewById(R.id.player_subtitle_lines);
        srtView.setLayoutManager(new LinearLayoutManager(context));
        srtView.setAdapter(new LineAdapter());
        srtView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && playClickListener != null) {
                    playClickListener.onPause();
                }
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the player sets these listeners after show(), so they are looked up at the tap
                int id = v.getId();
                View.OnClickListener listener = id == R.id.player_subtitle_rewind ? rewindListener
                        : id == R.id.player_subtitle_forward ? forwardListener
                        : id == R.id.player_subtitle_reset ? resetListener : feedbackListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
        findViewById(R.id.player_subtitle_rewind).setOnClickListener(click);
        findViewById(R.id.player_subtitle_forward).setOnClickListener(click);
        findViewById(R.id.player_subtitle_reset).setOnClickListener(click);
        findViewById(R.id.player_subtitle_feedback).setOnClickListener(click);
        findViewById(R.id.player_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
                dismiss();
            }
        });
        showPosition(-1);
    }

    public void setSubtitles(List<c> list, long position) {
        updateSubtitles(list, position);
    }

    public void updateSubtitles(List<c> list, long position) {
        lines.clear();
        if (list != null) {
            lines.addAll(list);
        }
        current = -1;
        if (srtView != null && srtView.getAdapter() != null) {
            srtView.getAdapter().notifyDataSetChanged();
        }
        updatePosition(position);
    }

    /**
     * Marks the line shown at this media time (ms) and scrolls to it.
     */
    public void updatePosition(long position) {
        int found = -1;
        for (int i = 0; i < lines.size(); i++) {
            if (position >= lines.get(i).a && position <= lines.get(i).b) {
                found = i;
                break;
            }
        }
        if (found != -1 && found != current) {
            showPosition(found);
        }
    }

    public void seekTo(long position) {
        updatePosition(position);
    }

    private void showPosition(int index) {
        if (index >= 0) {
            current = index;
        }
        if (srtView != null && srtView.getAdapter() != null) {
            srtView.getAdapter().notifyDataSetChanged();
            if (current >= 0) {
                srtView.scrollToPosition(current);
            }
        }
    }

    public void setPlayClickListener(SrtView.OnPlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    public void setOnRewindClickListener(View.OnClickListener listener) {
        this.rewindListener = listener;
    }

    public void setOnForwardClickListener(View.OnClickListener listener) {
        this.forwardListener = listener;
    }

    public void setOnResetClickListener(View.OnClickListener listener) {
        this.resetListener = listener;
    }

    public void setOnFeedbackClickListener(View.OnClickListener listener) {
        this.feedbackListener = listener;
    }

    public interface SelectCallback {
        void onSwitchChanged(boolean status);

        void onSubtitleSelected(SubtitleInfoBean.MovieSubittleInfoBean2 data);

        void onCancel();
    }

    private class LineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setPadding(16, 8, 16, 8);
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final c line = lines.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(line.f);
            tv.setTextColor(position == current ? context.getResources().getColor(R.color.player_selected) : Color.WHITE);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playClickListener != null) {
                        playClickListener.onPlayClick(line.a);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    }
}
