// Stand-in for the old Android support library class of this name, which the served SmartRefreshLayout kernel
// (io.github.scwang90:refresh-layout-kernel 2.0.5) is compiled against; it hands on to the AndroidX class.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
}
