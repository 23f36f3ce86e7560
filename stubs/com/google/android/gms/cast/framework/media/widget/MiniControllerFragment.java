// Stand-in for the Google Cast framework (com.google.android.gms.cast): no Cast device on this network.
// The mini controller shown while casting; with no session it shows nothing.
package com.google.android.gms.cast.framework.media.widget;

import androidx.fragment.app.Fragment;

public class MiniControllerFragment extends Fragment {
}
