/*
 * Draws an image or a solid color clipped to a circle, with an optional stroked border ring and a
 * checkerboard behind translucent content. Every image setter ends in loadSourceBitmap, which
 * turns the current drawable into sourceBitmap and then calls updateShader. updateShader fits the
 * largest centered square inside the padding, derives the border and image circles from it, and
 * builds a center-cropping BitmapShader. onDraw paints checkerboard, image and border in that
 * order from these shared bounds, radii and paints, while size, padding and border changes rerun
 * updateShader and touches outside the border circle are refused.
 */
package io.github.welvotec.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import common.CircleColorStyleable;
import common.CircleOutlineProvider;

public class CircleColorView extends ImageView
{
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Square area the image circle is drawn in; it equals borderBounds, or borderBounds shrunk by
     * the border when the border does not overlay the image.
     */
    public final RectF imageBounds = new RectF();
    /**
     * Largest square centered in the padded content area, recomputed by each updateShader; the
     * border circle and the touch test both use it.
     */
    public final RectF borderBounds = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint alphaPaint = new Paint();
    public final Paint darkCheckerPaint = new Paint();
    public final Paint lightCheckerPaint = new Paint();
    public int borderColor = 0xFF000000;
    public int borderWidth = 0;
    /**
     * Side of one checkerboard tile in pixels; buildAlphaBackground divides by it, so it must be
     * positive.
     */
    public int alphaRectSize = 20;
    public boolean showAlphaBackground = true;

    public ColorFilter filter;

    public Bitmap sourceBitmap;
    public Bitmap alphaBackground;

    public BitmapShader bitmapShader;

    public int bitmapHeight;
    public int bitmapWidth;

    public float circleRadius;
    public float borderRadius;

    /**
     * Has no initializer, so it stays false while the ImageView super constructor runs and any
     * updateShader called back from there only sets pendingUpdate.
     */
    public boolean ready;
    /**
     * Records an updateShader call that arrived before ready was set, so the constructor can
     * replay it.
     */
    public boolean pendingUpdate;
    /**
     * When true the border is drawn over the image instead of insetting the image inside it.
     */
    public boolean borderOverlay;
    /**
     * When true no source bitmap is kept and onDraw falls back to the plain ImageView drawing.
     */
    public boolean circularDisabled;

    public CircleColorView
            (Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        // Read the view attributes.
        TypedArray a = context.obtainStyledAttributes
                (attrs, CircleColorStyleable.attributes, 0, 0);

        // Indices into CircleColorStyleable.attributes; each getter falls back to the same default
        // the field starts with.
        this.borderWidth = a
                .getDimensionPixelSize(3, 0);
        this.borderColor = a
                .getColor(1, 0xFF000000);
        this.borderOverlay = a
                .getBoolean(2, false);
        this.alphaRectSize = a
                .getDimensionPixelSize(0, 20);
        this.showAlphaBackground = a
                .getBoolean(4, true);
        a.recycle();

        // Initialize the view.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;

        // Clip the outline to a circle and apply a deferred shader update.
        setOutlineProvider(new CircleOutlineProvider(this));
        // Image setters invoked by the super constructor ran before ready was true and were
        // deferred; applying the update here gives the shader their result.
        if (this.pendingUpdate)
        {
            updateShader();
            this.pendingUpdate = false;
        }

        this.darkCheckerPaint.setColor(0xFFCBCBCB);
        this.lightCheckerPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Paints a view-sized checkerboard bitmap and installs it as the alpha paint's shader, so a
     * circle drawn with alphaPaint shows the tiles under that circle.
     */
    public final void buildAlphaBackground()
    {
        int w = getWidth();
        int h = getHeight();

        // Before layout the view has no size and no bitmap can be created, so the checkerboard is
        // left for a later call.
        if (w <= 0 || h <= 0)
            return;

        // Both operands are ints, so the division floors; the inclusive loop bounds below add one
        // more row and column to cover the remainder. Example: h=50, size 20 gives rows=2, and
        // rows 0..2 cover 60 pixels.
        int rows = (int) Math.ceil(h / this.alphaRectSize);
        int columns = (int) Math.ceil(w / this.alphaRectSize);

        this.alphaBackground = Bitmap.createBitmap
                (getWidth(),
                        getHeight(),
                        Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(this.alphaBackground);
        Rect r = new Rect();
        boolean light = true;

        for (int row = 0; row <= rows; ++row)
        {
            boolean oddRow = row % 2 == 0;
            for (int column = 0; column <= columns; ++column)
            {
                int left;
                boolean oddColumn = column % 2 == 0;

                // A tile is light when row and column parity match, so tile (0,0) is light and
                // neighbours alternate.
                if (oddRow == oddColumn)
                {
                    light = true;
                }
                else
                {
                    light = false;
                }

                /*
                 * Set the coordinates of the rectangle.
                 */
                r.top = row * this.alphaRectSize;
                left = column * this.alphaRectSize;
                r.left = left;
                r.bottom = r.top + this.alphaRectSize;
                r.right = left + this.alphaRectSize;

                /*
                 * Draw the rectangle.
                 */
                canvas.drawRect
                        (r, light
                                ? this.lightCheckerPaint
                                : this.darkCheckerPaint);
            }
        }

        // CLAMP with the default identity matrix maps the bitmap one-to-one onto view coordinates,
        // matching the circle drawn in onDraw.
        this.alphaPaint.setShader(new BitmapShader
                (this.alphaBackground,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP));
        this.alphaPaint.setAlpha(255);
    }

    /**
     * Returns the size of the alpha rectangles.
     *
     * @return the size in pixels.
     */
    public int getAlphaRectSize()
    {
        return this.alphaRectSize;
    }

    /**
     * Returns the color of the border outlining this {@link CircleColorView}.
     *
     * @return the color of the border in ARGB format.
     */
    public int getBorderColor()
    {
        return this.borderColor;
    }

    /**
     * Returns the width of the border in pixels.
     *
     * @return the width of the border in pixels.
     */
    public int getBorderWidth()
    {
        return this.borderWidth;
    }

    @Override
    public ColorFilter getColorFilter()
    {
        return this.filter;
    }

    /**
     * Returns the scale type of this {@link CircleColorView}.
     *
     * @return always {@link ScaleType#CENTER_CROP}.
     */
    @Override
    public ScaleType getScaleType()
    {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * Turns the current drawable into sourceBitmap: a BitmapDrawable's own bitmap, otherwise a
     * bitmap the drawable is painted into at its intrinsic size.
     */
    public final void loadSourceBitmap()
    {
        Bitmap bitmap = null;
        Drawable drawable;

        // With the circular mode disabled, or no drawable set, sourceBitmap becomes null and
        // onDraw draws nothing circular.
        if (!this.circularDisabled && (drawable = getDrawable()) != null)
        {
            try
            {
                if (drawable instanceof BitmapDrawable)
                {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }
                else
                {
                    // A ColorDrawable is rendered into a 2x2 bitmap, since one flat color needs no
                    // more pixels and the shader scales it up.
                    int width = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
                    int height = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
                    Bitmap created = Bitmap.createBitmap(width, height, BITMAP_CONFIG);
                    Canvas canvas = new Canvas(created);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = created;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        this.sourceBitmap = bitmap;
        updateShader();
    }

    /**
     * Rebuilds paints, bounds, radii and the shader matrix from the current bitmap, size, padding
     * and border settings, then requests a redraw.
     */
    public final void updateShader()
    {
        if (!this.ready)
        {
            this.pendingUpdate = true;
            return;
        }

        // Only a view with both sides zero is skipped; onSizeChanged calls this again once the
        // view has been laid out.
        if (getWidth() == 0 && getHeight() == 0)
        {
            return;
        }

        if (this.sourceBitmap == null)
        {
            invalidate();
            return;
        }

        this.bitmapShader = new BitmapShader
                (this.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        this.imagePaint.setAntiAlias(true);
        this.imagePaint.setShader(this.bitmapShader);

        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStrokeWidth(this.borderWidth);

        this.bitmapHeight = this.sourceBitmap.getHeight();
        this.bitmapWidth = this.sourceBitmap.getWidth();

        // Example: a 200x100 view without padding gives smallestDelta=100, l=50, t=0, so
        // borderBounds is (50,0,150,100).
        int dx = getWidth() - getPaddingLeft() - getPaddingRight();
        int dy = getHeight() - getPaddingTop() - getPaddingBottom();
        int smallestDelta = Math.min(dx, dy);
        float l = (dx - smallestDelta) / 2f + getPaddingLeft();
        float t = (dy - smallestDelta) / 2f + getPaddingTop();

        this.borderBounds.set(new RectF(l, t, l + smallestDelta, t + smallestDelta));
        // A stroke is centered on its path, so half the border width is taken off the radius to
        // keep the whole ring inside borderBounds. Example: side 100 and width 4 give radius 48.
        this.borderRadius = Math.min
                (
                        (this.borderBounds.height() - borderWidth) / 2f,
                        (this.borderBounds.width() - borderWidth) / 2f);

        this.imageBounds.set(this.borderBounds);
        if (!this.borderOverlay && this.borderWidth > 0)
        {
            // Shrinks each side by borderWidth-1, so the image circle tucks under the ring with
            // one pixel of overlap. Example: width 4 turns side 100 into 94.
            this.imageBounds.inset
                    (this.borderWidth - 1f, this.borderWidth - 1f);
        }

        this.circleRadius = Math.min
                (this.imageBounds.height() / 2f, this.imageBounds.width() / 2f);

        this.imagePaint.setColorFilter(this.filter);

        float offsetX = 0.0f, offsetY = 0.0f, scale;
        this.shaderMatrix.set(null);
        // Center-crop by comparing aspect ratios with cross-multiplication. A relatively wider
        // bitmap is scaled to the height and shifted left. Example: a 200x100 bitmap in 100x100
        // bounds gives scale 1 and offsetX=-50.
        if (this.bitmapWidth * this.imageBounds.height()
                > this.imageBounds.width() * this.bitmapHeight)
        {
            scale = this.imageBounds.height() / this.bitmapHeight;
            offsetX = (this.imageBounds.width() - (this.bitmapWidth * scale)) * 0.5f;
        }
        else
        {
            scale = this.imageBounds.width() / this.bitmapWidth;
            offsetY = (this.imageBounds.height() - (this.bitmapHeight * scale)) * 0.5f;
        }

        // Scale is applied first and the translation second, so the offsets are in view pixels;
        // each offset is rounded to a whole pixel before the bounds origin is added.
        this.shaderMatrix.setScale(scale, scale);
        this.shaderMatrix.postTranslate
                (
                        (int) (offsetX + 0.5f) + this.imageBounds.left,
                        (int) (offsetY + 0.5f) + this.imageBounds.top);

        this.bitmapShader.setLocalMatrix(this.shaderMatrix);
        invalidate();
    }

    /**
     * Draws up to three circles in order: the checkerboard, the image on top of it so translucent
     * colors show the tiles, and the border ring last.
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
        if (this.circularDisabled)
        {
            super.onDraw(canvas);
            return;
        }

        if (this.sourceBitmap == null)
            return;

        Paint paint = this.imagePaint;
        RectF bounds = this.imageBounds;

        if (this.showAlphaBackground)
        {
            // The checkerboard is built lazily here, at the first draw after a size change or on
            // first use.
            if (this.alphaBackground == null)
            {
                buildAlphaBackground();
            }

            canvas.drawCircle
                    (bounds.centerX(),
                            bounds.centerY(),
                            this.circleRadius,
                            this.alphaPaint);
        }

        canvas.drawCircle
                (bounds.centerX(),
                        bounds.centerY(),
                        this.circleRadius,
                        paint);

        if (this.borderWidth > 0)
        {
            canvas.drawCircle
                    (this.borderBounds.centerX(),
                            this.borderBounds.centerY(),
                            this.borderRadius,
                            this.borderPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The checkerboard is view-sized, so onDraw builds it again for the new size.
        this.alphaBackground = null;
        updateShader();
    }

    /**
     * Compares squared distances to avoid a square root. Example: center (100,50), radius 45 and a
     * touch at (140,50) give 1600 <= 2025, so the event is passed on.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        /*
         * Accepts only events occur in the circle of this object.
         */
        return Math.pow(event.getX() - this.borderBounds.centerX(), 2) + Math.pow(event.getY() - this.borderBounds.centerY(), 2) <= Math.pow(this.borderRadius, 2) && super.onTouchEvent(event);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds)
    {
        // Only true is refused; false is ignored and never passed on.
        if (adjustViewBounds)
        {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    /**
     * Sets the size of the alpha rectangles.
     *
     * @param rectSize the size of the alpha rectangles in pixels.
     */
    public void setAlphaRectSize(int rectSize)
    {

        // Returns early for an unchanged size, avoiding a rebuild of the view-sized checkerboard
        // bitmap.
        if (this.alphaRectSize == rectSize)
        {
            return;
        }

        this.alphaRectSize = rectSize;

        /*
         * Rebuild the alpha background because the rectangle size has changed.
         */
        buildAlphaBackground();
        // The rebuild replaces the checkerboard right away instead of waiting for the next onDraw.
        invalidate();
    }

    @Override
    public void setBackground(Drawable background)
    {
        throw new UnsupportedOperationException
                ("This is not supported by this view.");
    }

    @Override
    public void setBackgroundColor(int color)
    {
        throw new UnsupportedOperationException
                ("This is not supported by this view.");
    }

    @Override
    public void setBackgroundResource(int resid)
    {
        throw new UnsupportedOperationException(
                "This is not supported by this view.");
    }

    public void setBorderColor(int color)
    {
        if (color == this.borderColor)
            return;

        /*
         * Update the border color.
         */
        this.borderColor = color;
        // Color does not affect any bounds, so only the paint is updated and no shader rebuild is
        // needed.
        this.borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderOverlay(boolean borderOverlay)
    {
        if (borderOverlay == this.borderOverlay)
            return;

        /*
         * The overlay setting changes the image bounds, so rebuild the shader.
         */
        this.borderOverlay = borderOverlay;
        updateShader();
    }

    public void setBorderWidth(int borderWidth)
    {
        if (borderWidth == this.borderWidth)
            return;

        /*
         * The image bounds depend on the border width, so rebuild
         * the shader.
         */
        this.borderWidth = borderWidth;
        updateShader();
    }

    /*
     * Sets the new color of this views.
     */
    public void setColor(int color)
    {
        // Goes through setImageDrawable, so loadSourceBitmap turns the color into the 2x2 bitmap.
        // Built opaque, so that setAlpha gives the color's own alpha once.
        ColorDrawable drawable = new ColorDrawable(color | 0xFF000000);

        // Example: 0x80FF0000 becomes an opaque red drawable with alpha 128.
        drawable.setAlpha(Color.alpha(color));
        setImageDrawable(drawable);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        // Compared by reference, so passing the same filter object again does nothing;
        // updateShader applies the stored filter again on each rebuild.
        if (colorFilter == this.filter)
        {
            return;
        }

        this.filter = colorFilter;
        this.imagePaint.setColorFilter(this.filter);
        invalidate();
    }

    /**
     * Sets whether this view must handle the visual color as a circle.
     *
     * @param disableCircularTransformation {@code true} to disable the circular transformation, {@code false} otherwise.
     */
    public void setDisableCircularTransformation
    (boolean disableCircularTransformation)
    {
        if (this.circularDisabled == disableCircularTransformation)
        {
            return;
        }

        this.circularDisabled = disableCircularTransformation;
        // Reloading sets sourceBitmap to null when the mode is disabled, switching onDraw to the
        // ImageView fallback, and restores it when enabled again.
        loadSourceBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        // The parent setter runs first so that getDrawable inside loadSourceBitmap sees the new
        // image; the other image setters follow the same order.
        super.setImageBitmap(bm);
        loadSourceBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        loadSourceBitmap();
    }

    @Override
    public void setImageResource(int src)
    {
        super.setImageResource(src);
        loadSourceBitmap();
    }

    @Override
    public void setImageURI(Uri uri)
    {
        super.setImageURI(uri);
        loadSourceBitmap();
    }

    @Override
    public final void setPadding(int paddingLeft,
                           int paddingTop,
                           int paddingRight,
                           int paddingBottom)
    {
        super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // The fitted square depends on the padding, so bounds and shader are recomputed.
        updateShader();
    }

    @Override
    public final void setPaddingRelative(int paddingStart,
                                   int paddingTop,
                                   int paddingEnd,
                                   int paddingBottom)
    {
        super.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType)
    {
        // Only CENTER_CROP is accepted, and even that is not stored, which is why getScaleType
        // always reports the constant.
        if (scaleType != DEFAULT_SCALE_TYPE)
        {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    /**
     * Sets whether this view must show an alpha background.
     *
     * @param show {@code true} to show alpha background, {@code false} otherwise.
     */
    public void setShowAlphaBackground(boolean show)
    {
        if (this.showAlphaBackground == show)
        {
            return;
        }

        // No rebuild is needed here, since onDraw builds the checkerboard lazily when it is first
        // shown.
        this.showAlphaBackground = show;

        /*
         * Redraw the view.
         */
        invalidate();
    }
}
