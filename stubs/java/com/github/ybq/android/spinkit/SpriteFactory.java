// Stand-in for SpinKit (com.github.ybq.android.spinkit): every style is drawn as the one pulsing dot.
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpriteFactory {

    public static Sprite create(Style style) {
        return new Sprite();
    }
}
