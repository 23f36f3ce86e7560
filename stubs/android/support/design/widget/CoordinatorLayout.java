// Stand-in for the old Android support library class of this name, which the served SmartRefreshLayout kernel
// (io.github.scwang90:refresh-layout-kernel 2.0.5) is compiled against; it hands on to the AndroidX/Material class.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
