/*
 * Draws a row of dots, one for each page of the attached ViewPager, with the dot at mCurrentPage
 * in the orange paint and the rest in light grey. setViewPager must be called before anything is
 * drawn. Until then getCount returns 0, so onMeasure asks only for the padding plus one dot's
 * height, and onDraw draws nothing. Two listeners on the pager keep mCurrentPage in step with page
 * selection and with adapter replacement, and request a redraw. onMeasure builds the width from
 * the same dot geometry that onDraw uses, so the measured size and the drawn row agree.
 */
package com.lorbelix.emanualnew.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot per ViewPager page, the current one filled orange. The page count is read from the
 * pager's adapter at draw time, so a replaced adapter is followed too.
 */
public class CirclePageIndicator extends View {

    /**
     * Null until setViewPager is called; getCount treats that as zero pages.
     */
    private ViewPager mViewPager;
    private int mCurrentPage;
    private final float mRadius;
    private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A radius of 4 dp converted to pixels; at density 2.0 it is 8 px.
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mPaintSelected.setStyle(Paint.Style.FILL);
        mPaintSelected.setColor(Color.parseColor("#EA8300"));
        mPaintNormal.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintNormal.setColor(Color.LTGRAY);
    }

    public void setViewPager(ViewPager view) {
        mViewPager = view;
        // Seeds the index from the pager, so a pager already scrolled away from page 0 shows the
        // right dot before any selection event arrives.
        mCurrentPage = view.getCurrentItem();
        view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                invalidate();
            }
        });
        // setAdapter moves the pager back to page 0 without calling onPageSelected.
        view.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                mCurrentPage = viewPager.getCurrentItem();
                requestLayout();
                invalidate();
            }
        });
        // The dot count may have changed, so the width from onMeasure must be recomputed and not
        // only redrawn.
        requestLayout();
        invalidate();
    }

    /**
     * Page count of the current adapter, or 0 when no pager or no adapter is attached.
     */
    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Dots are spaced by one radius and centred horizontally.
        float step = 3 * mRadius;
        // With radius 8 and count 3, step is 24 and totalWidth is 3*16 + 2*8 = 64. In a 100 px
        // view without padding, left is 18 and the centres fall at 26, 50 and 74.
        float totalWidth = count * 2 * mRadius + (count - 1) * mRadius;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
        // Centred vertically inside the padded area.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + mRadius + i * step;
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mPaintSelected : mPaintNormal);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Uses the same width formula as onDraw, with count-1 clamped so that zero pages gives
        // only the padding. One pixel is added after rounding up.
        int desiredWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + count * 2 * mRadius + Math.max(0, count - 1) * mRadius) + 1;
        int desiredHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * mRadius) + 1;
        // resolveSize keeps the desired size under UNSPECIFIED, caps it at the parent's limit
        // under AT_MOST and takes the given size under EXACTLY.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }
}
