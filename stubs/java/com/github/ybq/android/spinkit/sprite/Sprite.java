// Stand-in for SpinKit (com.github.ybq.android.spinkit): a dot that pulses with the level the progress bar animates.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Unlike SpinKit's abstract, self-animating Sprite, this stub is concrete and just draws a dot
 * sized by its drawable level.
 */
public class Sprite extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Sprite() {
        paint.setColor(Color.rgb(255, 193, 7));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float pulse = Math.abs(getLevel() % 10000 - 5000) / 5000f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f * (0.3f + 0.7f * pulse), paint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
