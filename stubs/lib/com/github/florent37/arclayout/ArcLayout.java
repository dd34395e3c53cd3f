/*
 * Stand-in for the ArcLayout library (com.github.florent37.arclayout), which no registry here
 * serves: a FrameLayout whose bottom edge is cut to an outward arc.
 */
package com.github.florent37.arclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArcLayout extends FrameLayout {
    private final Path clip = new Path();

    public ArcLayout(Context context) {
        super(context);
    }

    /**
     * Arc attributes are ignored; the library reads them from attrs.
     */
    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int arc = h / 6;
        clip.reset();
        clip.moveTo(0, 0);
        clip.lineTo(w, 0);
        clip.lineTo(w, h - arc);
        clip.quadTo(w / 2f, h + arc, 0, h - arc);
        clip.close();
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
