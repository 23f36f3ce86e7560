// Stand-in for the subtitle library the app names com.avery.subtitle (a fork of SubtitleForAndroid, not served by
// any registry): own small replacement. com.avery.subtitle.i.c keeps the obfuscated name as the app's code names it:
// one subtitle cue, shown from a to b (milliseconds of media time) with the text f (markup removed).
package com.avery.subtitle.i;

public class c {

    /** Start, in ms. */
    public long a;
    /** End, in ms. */
    public long b;
    /** Text; lines joined with '\n'. */
    public String f;
}
