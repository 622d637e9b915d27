/*
 * Ring-style chart view. onSizeChanged sets radius to half the smaller padded side, and onDraw
 * derives every shape from it: each slice is a filled arc between the full circle and a central
 * hole, swept clockwise from the top in list order. A band of ringColour is then painted over the
 * outer edge, and percentage labels are drawn centred in that band. XML attributes, read once in
 * the constructor, override the default sizes, colours and ratios.
 */
package app.meldazo.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.meldazo.ExtensionsKt;
import app.meldazo.attrs.PieChartAttrs;
import app.meldazo.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/*
 * Ring-shaped pie chart that draws coloured slices with percentage labels
 */
public final class PieChart extends View {
    /**
     * Label size in pixels; the initial 12 is always replaced by 12sp in pixels or the XML value.
     */
    public int textSize;
    public int textColour;
    public int ringColour;
    /**
     * Fraction of the radius, from the outer edge inward, covered by the ring band; default 0.25.
     */
    public float ringRatio;
    /**
     * Drawn in list order, each value divided by the sum of all values; nothing here calls
     * invalidate after changes.
     */
    public ArrayList<PieSlice> slices;
    /**
     * 0 until the first onSizeChanged.
     */
    public float radius;
    /**
     * Sets the hole size: the hole spans radius*labelRatio*2, so 56 pixels across for radius 100
     * and 0.28.
     */
    public float labelRatio;
    public RectF bounds;
    public final Paint paint;
    public Path path;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        textSize = 12;
        ringRatio = 0.25F;
        labelRatio = 0.28F;
        ringColour = ContextCompat.getColor(context, R.color.colorDefaultPieRingColour);
        textColour = ContextCompat.getColor(context, R.color.colorTextPrimary);
        slices = new ArrayList<>();
        bounds = new RectF();
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (attrs != null) {
            Context context2 = getContext();
            Resources.Theme theme = context2.getTheme();
            int[] iArr = PieChartAttrs.attrs;
            // With no default style attribute or resource, only the XML attributes and the theme
            // supply values.
            TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attrs, iArr, 0, 0);
            try {
                // Indices are positions in PieChartAttrs.attrs; TypedValue unit 2 is
                // COMPLEX_UNIT_SP, so the default is 12sp in pixels.
                textSize = obtainStyledAttributes.getDimensionPixelSize(6, (int) TypedValue.applyDimension(2, 12.0f, displayMetrics));
                textColour = obtainStyledAttributes.getColor(5, ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                ringColour = obtainStyledAttributes.getColor(0, ContextCompat.getColor(getContext(), R.color.colorDefaultPieRingColour));
                ringRatio = obtainStyledAttributes.getFloat(1, 0.25F);
                labelRatio = obtainStyledAttributes.getFloat(4, 0.28F);
            } finally {
                // finally returns the TypedArray even if a read throws.
                obtainStyledAttributes.recycle();
            }
        } else {
            textSize = (int) TypedValue.applyDimension(2, 12.0f, displayMetrics);
        }
    }

    /**
     * Recomputed on every call; an empty list gives 0, and an all-zero list then makes sliceAngle
     * divide 0 by 0.
     */
    private final float getTotal() {
        Iterator<PieSlice> it = slices.iterator();
        float f = 0.0f;
        while (it.hasNext()) {
            f += it.next().value;
        }
        return f;
    }

    /**
     * Example: values 1, 1 and 2 give a total of 4, so the last slice spans 360 * 0.5 = 180
     * degrees.
     */
    public final float sliceAngle(PieSlice pieSlice) {
        return 360.0f * (pieSlice.value / getTotal());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint2 = paint;
        // Full circle: a square of side 2*radius centred in the padded area.
        bounds = insetBounds(radius * 2);
        RectF insetBounds = insetBounds(radius * labelRatio * 2);
        // Canvas angles run clockwise from the positive x axis, so 270 is the top.
        float f = 270.0f;
        for (PieSlice pieSlice : slices) {
            Path path2 = path;
            RectF rectF = bounds;
            ExtensionsKt.createSolidArcPath(path2, rectF, insetBounds, f, sliceAngle(pieSlice));
            path = path2;
            // colour must be a string Color.parseColor accepts, such as #RRGGBB, or it throws
            // IllegalArgumentException.
            paint2.setColor(Color.parseColor(pieSlice.colour));
            canvas.drawPath(path, paint2);
            f += sliceAngle(pieSlice);
        }
        // Drawn after the slices, so the ring covers their outer band.
        paint2.setColor(ringColour);
        Path path3 = path;
        RectF rectF2 = bounds;
        // Example: radius 100 and ringRatio 0.25 put the ring between 75 and 100 from the centre.
        RectF insetBounds2 = insetBounds((radius * (1 - ringRatio)) * 2);
        ExtensionsKt.createSolidArcPath(path3, rectF2, insetBounds2, 0.0f, 360.0f);
        path = path3;
        canvas.drawPath(path, paint2);
        // Middle of the ring band: 100 * (1 - 0.125) = 87.5 for the same values.
        float f2 = radius * (1 - (ringRatio / 2));
        Paint paint3 = paint;
        paint3.setTextSize(textSize);
        float f3 = 270.0f;
        for (PieSlice pieSlice2 : slices) {
            // Slices below 3% of the total get no label, but their angle still advances so later
            // labels stay aligned.
            if (pieSlice2.value / getTotal() < 0.03F) {
                f3 += sliceAngle(pieSlice2);
                continue;
            }
            float sliceAngle = f3 + (sliceAngle(pieSlice2) / 2);
            float pointOnCircleX = ExtensionsKt.pointOnCircleX(bounds.centerX(), f2, sliceAngle);
            float pointOnCircleY = ExtensionsKt.pointOnCircleY(bounds.centerY(), f2, sliceAngle);
            // Up to one decimal: 0.125 formats as 12.5% in an English locale.
            NumberFormat percentInstance = NumberFormat.getPercentInstance(Locale.getDefault());
            percentInstance.setMaximumFractionDigits(1);
            String format = percentInstance.format(Float.valueOf(pieSlice2.value / getTotal()));
            Rect rect = new Rect();
            paint3.getTextBounds(format, 0, format.length(), rect);
            paint3.setColor(textColour);
            // Shifting by half the measured text size centres the label on the point.
            canvas.drawText(format, pointOnCircleX - (rect.width() / 2.0f), pointOnCircleY + (rect.height() / 2.0f), paint3);
            f3 += sliceAngle(pieSlice2);
        }
    }

    /**
     * Returns a rectangle f wide and f high centred in the padded area. Example: a 300x200 view
     * with no padding and f 200 gives left 50, top 0, right 250, bottom 200.
     */
    public final RectF insetBounds(float f) {
        RectF rectF = new RectF();
        rectF.left = getPaddingLeft() + ((((getWidth() - getPaddingLeft()) - getPaddingRight()) - f) / 2.0f);
        rectF.top = getPaddingTop() + ((((getHeight() - getPaddingTop()) - getPaddingBottom()) - f) / 2.0f);
        rectF.right = (getWidth() - getPaddingRight()) - ((((getWidth() - getPaddingLeft()) - getPaddingRight()) - f) / 2.0f);
        rectF.bottom = (getHeight() - getPaddingBottom()) - ((((getHeight() - getPaddingTop()) - getPaddingBottom()) - f) / 2.0f);
        return rectF;
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Example: 300x200 with no padding gives min(300, 200) / 2 = 100, so the circle fits the
        // shorter side.
        radius = Math.min((i - getPaddingLeft()) - getPaddingRight(), (i2 - getPaddingTop()) - getPaddingBottom()) / 2.0f;
    }
}
