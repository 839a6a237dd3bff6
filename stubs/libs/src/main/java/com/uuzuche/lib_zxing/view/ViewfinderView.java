// Stand-in for lib_zxing's ViewfinderView: the square frame drawn over the camera preview.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = Math.min(getWidth(), getHeight()) * 0.35f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Only a still square is drawn; lib_zxing's ViewfinderView also dims the area around it
        // and animates a scan line.
        canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
    }
}
