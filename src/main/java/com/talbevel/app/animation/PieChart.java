package com.talbevel.app.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A plain pie of coloured slices, each as large as its share of the sum of all values; the labels only name them for the callers. */
public class PieChart extends View {

    private final WidgetState state;
    private final List<Integer> colors = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new WidgetState(this, attrs);
    }

    public String getShape() {
        return state.shape;
    }

    public void addItem(String label, int color, float value) {
        colors.add(color);
        values.add(value);
        invalidate();
    }

    public void addSlice(String label, int color, float value) {
        addItem(label, color, value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (float value : values) {
            total += Math.max(value, 0);
        }
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        bounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + size, getPaddingTop() + size);
        float start = -90;
        for (int i = 0; i < values.size(); i++) {
            float sweep = 360 * Math.max(values.get(i), 0) / total;
            paint.setColor(colors.get(i));
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }
}
