/*
 * Star rating view drawn from two bitmaps. The constructor reads indicator mode, a starting rating
 * and the star count from styled attributes, then loads both bitmaps scaled to fixed dimension
 * resources. onMeasure sizes the view to a row of stars. onDraw paints each star full, partly
 * filled or empty from the float rating. Touch moves map the x position to a whole star count,
 * which updateRating clamps, redraws and reports to the listener.
 */
package com.gym.hisport.frame.rewriteview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gym.hisport.frame.base.ResourceUtil;
import com.gym.hisport.frame.util.ImageUtil;

/**
 * 星级评分
 */
public class CustomRatingBar extends View
{

    public interface OnRatingBarChangeListener
    {

        void onRatingChanged(CustomRatingBar ratingBar, float rating, boolean fromUser);

    }

    private boolean indicator;
    private int numStars;
    private float rating = 0;

    private float touchRating;
    Context context;

    Bitmap starOn;
    Bitmap starOff;
    /**
     * Draw size of each star in pixels, from the DIMEN_35PX and DIMEN_33PX resources; drawing
     * steps right by starWidth per star.
     */
    int starWidth;
    int starHeight;

    private OnRatingBarChangeListener listener;

    // region default constructors

    public CustomRatingBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, ResourceUtil.getAttrId(context, "customRatingBarStyle"));
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                ResourceUtil.getStyleableArray(context, "CustomRatingBar"), defStyle, 0);

        boolean inc = a.getBoolean(
                ResourceUtil.getStyleableId(context, "CustomRatingBar_indicator"), false);

        // A missing rating attribute yields -1, which draws every star empty until a rating is
        // set.
        float r = a.getFloat(ResourceUtil.getStyleableId(context, "CustomRatingBar_rating"), -1);

        int nStars = a.getInt(ResourceUtil.getStyleableId(context, "CustomRatingBar_ratingNumber"),
                5);

        a.recycle();

        setIndicator(inc);
        setRating(r);
        setNumStars(nStars);
        initBitmaps(context);
    }

    // endregion

    private float ratingAt(float xPosition)
    {
        // Converts x into star units by the off bitmap's width and clamps to [0, numStars - 1];
        // with 35 px stars and 5 stars, x = 80 gives 2.28, x = 400 gives 4, x = -10 gives 0.
        float r = xPosition / starOff.getWidth();
        r = Math.max(r, 0);
        r = Math.min(r, numStars - 1);
        return r;
    }

    // region Initialization & Setup
    // ----------------------------------------------------------------------
    @SuppressLint("NewApi")
    private void initBitmaps(Context context)
    {
        this.context = context;
        Resources res = getResources();
        this.starWidth = res.getDimensionPixelSize(ResourceUtil.getDimenId(context, "DIMEN_35PX"));
        this.starHeight = res.getDimensionPixelSize(ResourceUtil.getDimenId(context, "DIMEN_33PX"));
        starOn = ImageUtil.scaleToSize(BitmapFactory.decodeResource(res,ResourceUtil.getDrawableId(context, "game_stars_on")),
                starWidth, starHeight);
        starOff = ImageUtil.scaleToSize(BitmapFactory.decodeResource(res, ResourceUtil.getDrawableId(context, "game_stars_off")),
                starWidth, starHeight);

    }

    private void drawStar(Canvas canvas, int index)
    {

        float gapRating = rating - index;
        // A star whose end lies strictly below the rating is drawn full; when rating equals index
        // + 1 the partial branch still draws it full, since gapRating is then 1.
        if (index + 1 < rating)
        {
            canvas.drawBitmap(starOn, starWidth * index, 0, null);
        }
        else
        {
            // gapRating in (0, 1] means the rating ends inside this star. Example: rating 2.4,
            // index 2, starWidth 35 gives onWidth 14 and offWidth 21, so the left 14 px come from
            // starOn and the right 21 px from starOff.
            if ((gapRating) > 0 && (gapRating) <= 1)
            {
                int onWidth = (int) (gapRating * starWidth);
                int offWidth = starWidth - onWidth;

                if (onWidth > 0)
                {
                    canvas.drawBitmap(starOn, new Rect(0, 0, onWidth, starHeight),
                            new Rect(starWidth * index, 0, starWidth * index + onWidth, starHeight), null);
                }

                if (offWidth > 0)
                {
                    canvas.drawBitmap(starOff, new Rect(onWidth, 0, starWidth, starHeight),
                            new Rect(onWidth + starWidth * index, 0, starWidth * (index + 1), starHeight), null);
                }
            }
            else
            {
                canvas.drawBitmap(starOff, starWidth * index, 0, null);
            }
        }
    }

    // endregion

    // region Dimension calculation / View invalidation
    // ----------------------------------------------------------------------

    private void setIndicator(boolean indicator)
    {
        this.indicator = indicator;

    }

    private void setNumStars(int numStars)
    {
        this.numStars = numStars;

    }

    private void setRating(float rating)
    {
        this.rating = rating;
    }

    public void updateRating(float rating, boolean fromUser)
    {
        // Only the upper bound is enforced: values above numStars become numStars, while lower or
        // negative values are kept as given.
        if (rating > numStars)
            this.rating = numStars;
        else
            this.rating = rating;

        invalidate();
        notifyRatingChanged(fromUser);
    }

    void notifyRatingChanged(boolean fromUser)
    {
        if (listener != null)
        {
            listener.onRatingChanged(this, getRating(), fromUser);
        }
    }

    public OnRatingBarChangeListener getOnRatingBarChangeListener()
    {
        return listener;
    }

    public float getRating()
    {
        return rating;
    }

    // endregion

    // region Draw / MotionEvent Processing
    // ----------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        for (int i = 0; i < numStars; i++)
        {
            drawStar(canvas, i);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until the bitmaps exist the size from super.onMeasure stands. After that the wanted size
        // is numStars off bitmaps side by side and one bitmap high, adjusted to the parent's
        // measure specs.
        if (starOff != null)
        {
            int width = starOff.getWidth() * this.numStars;
            int height = starOff.getHeight();
            width = resolveSizeAndState(width, widthMeasureSpec, 0);
            height = resolveSizeAndState(height, heightMeasureSpec, 0);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {

        if (indicator)
        {
            // In indicator mode touches are not consumed, so the view only displays the rating.
            return false;
        }
        switch (event.getAction())
        {

        case MotionEvent.ACTION_DOWN:
            return true;
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:

            touchRating = ratingAt(event.getX());
            // Whole part of the touch position plus one, so any touch sets between 1 and numStars
            // stars; e.g. 2.28 becomes 3.
            int newRating = (int) touchRating + 1;
            // Comparing with the stored rating skips repeated updates and listener calls while a
            // drag stays within the same star.
            if (newRating != rating)
            {
                updateRating(newRating, true);
            }

            break;

        case MotionEvent.ACTION_CANCEL:

            break;
        case MotionEvent.ACTION_OUTSIDE:
        default:
            break;
        }

        return true;
    }

    // endregion

    // region Accessors / Modifiers
    // ----------------------------------------------------------------------

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener l)
    {
        this.listener = l;
    }

}
