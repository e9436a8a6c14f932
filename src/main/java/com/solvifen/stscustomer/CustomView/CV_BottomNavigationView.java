/*
 * Draws a filled bar shape behind a bottom navigation view. The top edge runs flat, dips into a
 * smooth notch at the horizontal centre, and rises back before the right edge. Every constructor
 * sets up the paint and a transparent background, onSizeChanged rebuilds the outline from the
 * current size, and onDraw fills it. Until the first size change the path is empty, so nothing
 * extra is drawn.
 */
package com.solvifen.stscustomer.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solvifen.stscustomer.R;

public class CV_BottomNavigationView extends BottomNavigationView {

    /**
     * Half of 128, so 64 px; every notch offset below is a multiple or fraction of it, so changing
     * it scales the whole notch.
     */
    private final int CURVE_CIRCLE_RADIUS = 128 / 2;
    private Paint mPaint;

    private Point mFirstCurveStartPoint = new Point();
    private Point mFirstCurveEndPoint = new Point();
    private Point mFirstCurveControlPoint1 = new Point();
    private Point mFirstCurveControlPoint2 = new Point();

    private Point mSecondCurveStartPoint = new Point();
    private Point mSecondCurveEndPoint = new Point();
    private Point mSecondCurveControlPoint1 = new Point();
    private Point mSecondCurveControlPoint2 = new Point();
    private Path mPath;
    private int mNavigationBarWidth;
    private int mNavigationBarHeight;

    public CV_BottomNavigationView(Context context) {
        super(context);
        INIT();
    }

    public CV_BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        INIT();
    }

    public CV_BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        INIT();
    }

    /**
     * Called from all three constructors. The transparent background leaves only the filled path,
     * in the dark main colour, to show the bar's shape.
     */
    private void INIT() {
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.main_color_dark));

        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mNavigationBarWidth = getWidth();
        mNavigationBarHeight = getHeight();

        // With radius 64 the notch starts 64*2 + 64/3 = 149 px left of centre, and its lowest
        // point is 64 + 16 = 80 px down at the centre. For a 1080 px wide view that runs from
        // (391, 0) down to (540, 80).
        mFirstCurveStartPoint.set((mNavigationBarWidth / 2) - (CURVE_CIRCLE_RADIUS * 2) - (CURVE_CIRCLE_RADIUS / 3), 0);
        mFirstCurveEndPoint.set(mNavigationBarWidth / 2, CURVE_CIRCLE_RADIUS + (CURVE_CIRCLE_RADIUS / 4));

        // This assigns the same Point object, so the second curve starts exactly where the first
        // ends, and later changes to mFirstCurveEndPoint move both.
        mSecondCurveStartPoint = mFirstCurveEndPoint;
        mSecondCurveEndPoint.set((mNavigationBarWidth / 2) + (CURVE_CIRCLE_RADIUS * 2) + (CURVE_CIRCLE_RADIUS / 3), 0);

        // Control points keep each curve level at its ends. For width 1080 the first curve uses
        // (471, 0) and (476, 80), and the second mirrors it with (604, 80) and (609, 0).
        mFirstCurveControlPoint1.set(mFirstCurveStartPoint.x + CURVE_CIRCLE_RADIUS + (CURVE_CIRCLE_RADIUS / 4), mFirstCurveStartPoint.y);
        mFirstCurveControlPoint2.set(mFirstCurveEndPoint.x - (CURVE_CIRCLE_RADIUS * 2) + CURVE_CIRCLE_RADIUS, mFirstCurveEndPoint.y);

        mSecondCurveControlPoint1.set(mSecondCurveStartPoint.x + (CURVE_CIRCLE_RADIUS * 2) - CURVE_CIRCLE_RADIUS, mSecondCurveStartPoint.y);
        mSecondCurveControlPoint2.set(mSecondCurveEndPoint.x - (CURVE_CIRCLE_RADIUS + (CURVE_CIRCLE_RADIUS / 4)), mSecondCurveEndPoint.y);


        //Draw Path
        mPath.reset();
        // The path is reset first because this runs on every size change. It goes along the top
        // edge and notch, then down the right side, along the bottom and up the left side, where
        // close() joins it back to the origin.
        mPath.moveTo(0, 0);
        mPath.lineTo(mFirstCurveStartPoint.x, mFirstCurveStartPoint.y);

        mPath.cubicTo(mFirstCurveControlPoint1.x, mFirstCurveControlPoint1.y,
                mFirstCurveControlPoint2.x, mFirstCurveControlPoint2.y,
                mFirstCurveEndPoint.x, mFirstCurveEndPoint.y);

        mPath.cubicTo(mSecondCurveControlPoint1.x, mSecondCurveControlPoint1.y,
                mSecondCurveControlPoint2.x, mSecondCurveControlPoint2.y,
                mSecondCurveEndPoint.x, mSecondCurveEndPoint.y);


        mPath.lineTo(mNavigationBarWidth, 0);
        mPath.lineTo(mNavigationBarWidth, mNavigationBarHeight);
        mPath.lineTo(0, mNavigationBarHeight);
        mPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }
}
