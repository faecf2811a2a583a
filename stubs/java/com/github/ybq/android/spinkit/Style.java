// Stand-in for SpinKit (com.github.ybq.android.spinkit), which no registry here serves: loader styles.
package com.github.ybq.android.spinkit;

public enum Style {
    PLANE, BOUNCE, PULSE
}
