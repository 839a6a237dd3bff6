// Stand-in for the BubbleView library (served by no registry here): a FrameLayout drawn as a speech bubble
// whose pointer, on its top edge, sits at the start or at a fraction of its width.
package pw.xiaohaozi.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleView extends FrameLayout {
    public enum IndicatorLocation {
        START
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float indicatorSize;
    private final float radius;
    /** where the pointer sits, as a fraction of the width; negative for START */
    private float indicatorFraction = -1f;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        indicatorSize = 8 * density;
        radius = 6 * density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) indicatorSize, getPaddingRight(), getPaddingBottom());
    }

    public void setIndicatorLocation(IndicatorLocation location) {
        indicatorFraction = -1f;
        invalidate();
    }

    public void setIndicatorLocation(float fraction) {
        indicatorFraction = fraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float min = radius + indicatorSize;
        float x = indicatorFraction < 0 ? min : Math.max(min, Math.min(width - min, indicatorFraction * width));
        path.reset();
        path.addRoundRect(0, indicatorSize, width, getHeight(), radius, radius, Path.Direction.CW);
        path.moveTo(x - indicatorSize, indicatorSize);
        path.lineTo(x, 0);
        path.lineTo(x + indicatorSize, indicatorSize);
        path.close();
        canvas.drawPath(path, paint);
    }
}
