// Stand-in for the app's private player SDK (video.player.core, not served by any registry): own small replacement.
// The same ExoPlayer 2.19.1 wrapper as com.android.player.VideoPlayer, which it extends, built from a Context and a
// PlayerType, with PlayerOptions (disk cache shared with com.jeffmony.videocache) and request headers.
package video.player.core;

import android.content.Context;
import android.net.Uri;

import com.android.player.PlayerConfig;
import com.android.playersdk.common.PlayerOptions;
import com.android.playersdk.common.PlayerType;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.jeffmony.videocache.j_2;

import java.util.Map;

public class VideoPlayer extends com.android.player.VideoPlayer {

    private final Context appContext;

    public VideoPlayer(Context context, PlayerType type) {
        super(context, com.android.player.PlayerType.EXO_PLAYER, new PlayerConfig(""), null, null, new DefaultRenderersFactory(context));
        appContext = context.getApplicationContext();
    }

    public void setOptions(PlayerOptions options) {
        cache = options.isCacheEnabled() ? j_2.l().getCache(appContext) : null;
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        if (headers != null) {
            httpDataSourceFactory.setDefaultRequestProperties(headers);
        }
        setDataSource(context, uri);
    }
}
