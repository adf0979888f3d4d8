/*
 * TextView that draws a straight black line across itself after its text, from the bottom-left
 * corner to the top-right corner, with a stroke width of 5.
 */
package com.ellelia.app.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ObliqueStrikeTextView extends AppCompatTextView {

    private Paint strikePaint;

    public ObliqueStrikeTextView(Context context) {
        super(context);

        initPaint(context);
    }

    public ObliqueStrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint(context);
    }

    public ObliqueStrikeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint(context);
    }

    /**
     * Every constructor calls this, so strikePaint is set before any onDraw.
     */
    private void initPaint(Context context) {
        int colorInt = context.getResources().getColor(android.R.color.black);
        strikePaint = new Paint();
        strikePaint.setColor(colorInt);
        strikePaint.setStrokeWidth(5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a 200 by 50 view the line runs from (0, 50) to (200, 0); it is drawn after
        // super.onDraw, so it lies over the text.
        canvas.drawLine(0f, getHeight(), getWidth(), 0f, strikePaint);
    }
}
