/*
 * Custom View that draws each value as a bar, scaled against the largest value. The title is
 * centred at the top and a label sits under each bar. setData replaces the arrays and invalidates
 * the view, so onDraw works out all geometry again from the current width and height on every
 * pass.
 */
package com.elrinex.ambrowser.adblock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar graph of a row of values, each bar with its label underneath and the title on top.
 */
public class AdGraphView extends View {

    public static final int DEFAULT_STYLE = 0;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] data = new float[0];
    private String title = "";
    private String[] labels = new String[0];

    public AdGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        textPaint.setColor(Color.GRAY);
        // 12 sp converted to pixels, so the text follows the user's font scale.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Only DEFAULT_STYLE, bars, is drawn.
     */
    public void setData(float[] data, String title, String[] labels, int style) {
        this.data = data;
        this.title = title;
        this.labels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.length == 0) {
            return;
        }
        // Starts at 1, so a row of zeros gives empty bars with no division by zero, and values
        // below 1 are measured against 1. For example, data {0.5} fills half the height.
        float max = 1;
        for (float value : data) {
            max = Math.max(max, value);
        }
        float textHeight = textPaint.getTextSize() * 1.5f;
        // With no title, no space is kept at the top and a bar may reach the top edge. The bottom
        // band of textHeight is always kept for the labels.
        float top = title.isEmpty() ? 0 : textHeight;
        float bottom = getHeight() - textHeight;
        float slot = (float) getWidth() / data.length;
        canvas.drawText(title, getWidth() / 2f, textPaint.getTextSize(), textPaint);
        for (int i = 0; i < data.length; i++) {
            // Height is proportional to the value: with top 0, bottom 100 and max 4, a value of 1
            // gives barTop 75.
            float barTop = bottom - (bottom - top) * data[i] / max;
            // Each slot is width divided by the count. The bar fills the middle half of its slot,
            // leaving a gap of a quarter slot on each side.
            canvas.drawRect(i * slot + slot / 4, barTop, (i + 1) * slot - slot / 4, bottom, barPaint);
            // Values with no matching label are drawn without one, so passing fewer labels than
            // values is allowed.
            if (i < labels.length) {
                canvas.drawText(labels[i], i * slot + slot / 2, getHeight() - textPaint.getTextSize() / 3, textPaint);
            }
        }
    }
}
