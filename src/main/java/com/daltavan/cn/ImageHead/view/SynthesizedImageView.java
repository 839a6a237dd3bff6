package com.daltavan.cn.ImageHead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.daltavan.cn.ImageHead.support.Synthesizer;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's picture made of its members' avatars: displayImage(urls).synthesizedWidthHeight(w, h)
 * .load() fetches the avatars off the main thread and shows them as one grid image of w by h dp
 * (one row or column up to two avatars, two up to four, three up to nine).
 */
public class SynthesizedImageView extends AppCompatImageView {
    private static final int MAX_IMAGES = 9;
    private static final int GAP = 2;

    private final List<String> urls = new ArrayList<>();
    private int widthDp = 60;
    private int heightDp = 60;
    // Bumped by every load, so a late result for an earlier list (recycled rows) is dropped.
    private int generation;

    public SynthesizedImageView(Context context) {
        super(context);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SynthesizedImageView displayImage(List<String> imageUrls) {
        urls.clear();
        for (String url : imageUrls) {
            if (urls.size() < MAX_IMAGES) {
                urls.add(url);
            }
        }
        return this;
    }

    public SynthesizedImageView synthesizedWidthHeight(int width, int height) {
        widthDp = width;
        heightDp = height;
        return this;
    }

    public void load() {
        final int current = ++generation;
        float density = getResources().getDisplayMetrics().density;
        final GridSynthesizer synthesizer = new GridSynthesizer(getContext().getApplicationContext(),
                new ArrayList<>(urls), Math.max(1, (int) (widthDp * density)), Math.max(1, (int) (heightDp * density)));
        new Thread(() -> {
            synthesizer.asyncLoadImageList();
            final Bitmap bitmap = synthesizer.synthesizeImageList();
            post(() -> {
                if (current == generation) {
                    setImageBitmap(bitmap);
                }
            });
        }).start();
    }

    /**
     * Lays the avatars out in a square grid on a light grey ground; an avatar that cannot be
     * fetched leaves its cell empty.
     */
    private static class GridSynthesizer implements Synthesizer {
        private final Context context;
        private final List<String> urls;
        private final int width;
        private final int height;
        private final int columns;
        private final int cell;
        private final List<Bitmap> bitmaps = new ArrayList<>();

        GridSynthesizer(Context context, List<String> urls, int width, int height) {
            this.context = context;
            this.urls = urls;
            this.width = width;
            this.height = height;
            columns = urls.size() <= 1 ? 1 : urls.size() <= 4 ? 2 : 3;
            cell = Math.max(1, (Math.min(width, height) - GAP * (columns + 1)) / columns);
        }

        @Override
        public boolean asyncLoadImageList() {
            boolean all = true;
            for (String url : urls) {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(context).asBitmap().load(url).submit(cell, cell).get();
                } catch (Exception e) {
                    all = false;
                }
                bitmaps.add(bitmap);
            }
            return all;
        }

        @Override
        public Bitmap synthesizeImageList() {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawDrawable(new Canvas(bitmap));
            return bitmap;
        }

        @Override
        public void drawDrawable(Canvas canvas) {
            canvas.drawColor(Color.rgb(0xDD, 0xDD, 0xDD));
            int count = bitmaps.size();
            int rows = (count + columns - 1) / columns;
            int top = (height - rows * cell - (rows - 1) * GAP) / 2;
            // The first row takes what does not fill whole rows, and is centred.
            int first = count - (rows - 1) * columns;
            for (int i = 0; i < count; i++) {
                Bitmap avatar = bitmaps.get(i);
                int row = i < first ? 0 : 1 + (i - first) / columns;
                int inRow = row == 0 ? first : columns;
                int column = row == 0 ? i : (i - first) % columns;
                int left = (width - inRow * cell - (inRow - 1) * GAP) / 2 + column * (cell + GAP);
                int y = top + row * (cell + GAP);
                if (avatar != null) {
                    canvas.drawBitmap(avatar, null, new Rect(left, y, left + cell, y + cell), null);
                }
            }
        }
    }
}
