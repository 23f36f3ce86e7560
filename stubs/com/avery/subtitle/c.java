// Stand-in for the subtitle library the app names com.avery.subtitle (a fork of SubtitleForAndroid, not served by
// any registry): own small replacement. c keeps the obfuscated name as the app's code names it: the engine's
// listeners, c.a = cue changed, c.b = subtitles prepared.
package com.avery.subtitle;

import java.util.List;

public interface c {

    interface a {

        /** The cue now shown changed; null when no cue is on screen. */
        void c(com.avery.subtitle.i.c subtitle);
    }

    interface b {

        /** The subtitle file was loaded and parsed; the cues in time order. */
        void a(List<com.avery.subtitle.i.c> subtitles);
    }
}
