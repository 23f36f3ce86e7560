// Stand-in for the app's private player SDK (media.player.core, not served by any registry): own small replacement.
// The video.player.core VideoPlayer under this package's name, whose ExoPlayer is reached by getMediaPlayer().
package media.player.core;

import android.content.Context;

import com.android.playersdk.common.PlayerType;
import com.google.android.exoplayer2.ExoPlayer;

public class VideoPlayer extends video.player.core.VideoPlayer {

    public VideoPlayer(Context context, PlayerType type) {
        super(context, type);
    }

    public ExoPlayer getMediaPlayer() {
        return getExoPlayer();
    }
}
