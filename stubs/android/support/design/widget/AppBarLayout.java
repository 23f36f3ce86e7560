// Stand-in for the old Android support library class of this name, which the served SmartRefreshLayout kernel
// (io.github.scwang90:refresh-layout-kernel 2.0.5) is compiled against; it hands on to the AndroidX/Material class.
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(listener);
    }

    public interface OnOffsetChangedListener extends com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    }
}
