/*
 * Draws a text label centered inside a Material shape whose bottom edge carries a marker, with
 * scale, scale pivot and text alpha set from outside. When the label would cross textBounds,
 * computeXShift gives a horizontal shift. draw moves the whole label by that shift, while
 * createShapeModel offsets the marker by the opposite amount, within a clamp, so the marker keeps
 * its spot. When shapeAdjustEnabled is set, each bounds change rebuilds that edge.
 */
package app.ui.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;

public final class LabelDrawable extends MaterialShapeDrawable implements TextDrawableDelegate {
    public final Context context;
    public int edgeOffset;
    public int extraOffset;
    public int horizontalPadding;
    public int minHeight;
    public int minWidth;
    public boolean shapeAdjustEnabled;
    public CharSequence text;
    public int cornerRadius;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Fraction of the height where the vertical scale pivot sits; 0.5 is the center.
     */
    public float pivotY = 0.5f;
    public float textAlpha = 1.0f;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final TextDrawableHelper textHelper = new TextDrawableHelper(this);
    public final Rect textBounds = new Rect();

    public LabelDrawable(Context context, int defStyleRes) {
        super(context, null, 0, defStyleRes);
        this.context = context;
        TextPaint paint = this.textHelper.getTextPaint();
        paint.density = context.getResources().getDisplayMetrics().density;
        // Center alignment makes the bounds' center, passed as x to drawText, the middle of the
        // text.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        float xShift = computeXShift();
        // (1 − √2)·cornerRadius is negative, about −4.14 for a radius of 10, so the label is drawn
        // higher.
        float yOffset = (float) (this.cornerRadius - (Math.sqrt(2.0d) * this.cornerRadius));
        canvas.scale(this.scaleX, this.scaleY, getBounds().left + (getBounds().width() * 0.5f), getBounds().top + (getBounds().height() * this.pivotY));
        canvas.translate(xShift, yOffset);
        super.draw(canvas);
        if (this.text != null) {
            float centerY = getBounds().centerY();
            TextDrawableHelper helper = this.textHelper;
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            helper.getTextPaint().getFontMetrics(fontMetrics);
            // Subtracting the mean of ascent and descent centers the glyphs: ascent −20 and
            // descent 5 put the baseline 7.5 below centerY.
            int baseline = (int) ((centerY - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f)) + 0.0f);
            if (helper.getTextAppearance() != null) {
                helper.getTextPaint().drawableState = getState();
                helper.updateTextPaintDrawState(this.context);
                // The alpha is set after the draw-state update, and only when a text appearance
                // exists.
                helper.getTextPaint().setAlpha((int) (this.textAlpha * 255.0f));
            }
            CharSequence label = this.text;
            canvas.drawText(label, 0, label.length(), getBounds().centerX(), baseline, helper.getTextPaint());
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) Math.max(this.textHelper.getTextPaint().getTextSize(), this.minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        CharSequence label = this.text;
        // Padding 8 and text width 30 give 46, raised to minWidth when that is larger; with no
        // text only the padding counts.
        return (int) Math.max((this.horizontalPadding * 2) + (label == null ? 0.0f : this.textHelper.getTextWidth(label.toString())), this.minWidth);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (this.shapeAdjustEnabled) {
            ShapeAppearanceModel.Builder builder = getShapeAppearanceModel().toBuilder();
            builder.setBottomEdge(createShapeModel());
            setShapeAppearanceModel(builder.build());
        }
    }

    @Override
    public final void onTextSizeChange() {
        invalidateSelf();
    }

    /**
     * Public for TextDrawableDelegate.
     */
    @Override
    public final boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    public final float computeXShift() {
        int shift;
        Rect rect = this.textBounds;
        // Bounds right 100, textBounds right 90, edgeOffset 4 and extraOffset 0 give 90 − 100 − 4
        // = −14, so the label moves 14 left. A right-side overflow is checked first.
        if (rect.right - getBounds().right - this.edgeOffset - this.extraOffset < 0) {
            shift = rect.right - getBounds().right - this.edgeOffset - this.extraOffset;
        } else if ((rect.left - getBounds().left) - this.edgeOffset + this.extraOffset <= 0) {
            return 0.0f;
        } else {
            shift = rect.left - getBounds().left;
            shift = shift - this.edgeOffset;
            shift += this.extraOffset;
        }
        return shift;
    }

    public final OffsetEdgeTreatment createShapeModel() {
        float offset = -computeXShift();
        // Half the width left after the corner diagonal, e.g. (100 − 14.14) / 2 ≈ 42.9, limits the
        // marker offset in both directions.
        float width = (float) (((getBounds().width() - (Math.sqrt(2.0d) * this.cornerRadius)) / 2.0d) + 0.0d);
        return new OffsetEdgeTreatment(new MarkerEdgeTreatment(this.cornerRadius), Math.min(Math.max(offset, -width), width));
    }
}
