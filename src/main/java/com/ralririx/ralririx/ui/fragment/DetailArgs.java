package com.ralririx.ralririx.ui.fragment;

import com.ralririx.ralririx.util.StringDecoder;

/**
 * Argument keys of the episode list fragment (hidden like the app's other keys).
 */
public interface DetailArgs {
    String SEASON_Data = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TTDETAILBEAN = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MOVID = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SEASON_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
