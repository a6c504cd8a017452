/*
 * ImageView that lets the parent measure it normally, then replaces the result with a square whose
 * side is chosen by scaleMode. The extraWidth and extraHeight values are added to that side, so
 * the final shape can be non-square. The attributes are read once, in the constructors.
 */
package pa.sher.common.ui.view;

import timber.log.Timber;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;


import pa.sher.common.R;

/**
 * <p>
 * ImageView that measures itself as a square, sized by the strategy set in its
 * attributes, plus optional extra width and height.
 * </p>
 */
public class SquaredImageView extends AppCompatImageView {

    private enum ScaleMode {
        FORCE_WIDTH, FORCE_HEIGHT, MIN_DIMENSION, MAX_DIMENSION, DEFAULT;

        /**
         * Maps the attribute values 0 to 3; any other value, including the -1 read when the
         * attribute is unset, gives DEFAULT.
         */
        static ScaleMode fromValue(int value) {
            switch (value) {
                case 0:
                    return FORCE_WIDTH;
                case 1:
                    return FORCE_HEIGHT;
                case 2:
                    return MIN_DIMENSION;
                case 3:
                    return MAX_DIMENSION;
                default:
                    return DEFAULT;
            }
        }
    }

    /**
     * Pixel sizes from dimension attributes, truncated to int; both stay 0 when absent.
     */
    private int extraWidth = 0, extraHeight = 0;
    private ScaleMode scaleMode = ScaleMode.DEFAULT;

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public SquaredImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public SquaredImageView(Context context) {
        super(context);
        readAttributes(null);
    }

    /**
     * Read the custom attributes of the view: the extra width and height
     * and the scale mode used to calculate the size of the view.
     *
     * @param attrs the attribute reference from the layout.
     */
    private void readAttributes(AttributeSet attrs) {
        // No attributes to read
        if (attrs == null) {
            return;
        }
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.SquaredImageView, 0, 0);
        // A failure while reading is logged and keeps the defaults or whatever was already read;
        // the array is recycled either way.
        try {
            extraWidth = (int) styledAttributes.getDimension(R.styleable.SquaredImageView_extraWidth, 0);
            extraHeight = (int) styledAttributes.getDimension(R.styleable.SquaredImageView_extraHeight, 0);
            scaleMode = ScaleMode.fromValue(styledAttributes.getInt(R.styleable.SquaredImageView_scaleMode, -1));
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            styledAttributes.recycle();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // DEFAULT takes the smaller measured side, the same as MIN_DIMENSION. Example: measured
        // 300x200 with extraWidth 10 and extraHeight 0 gives 210x200.
        if(scaleMode == null ||  scaleMode == ScaleMode.DEFAULT){
            if (width > height) {
                setMeasuredDimension(height + extraWidth, height + extraHeight);
            } else {
                setMeasuredDimension(width + extraWidth, width + extraHeight);
            }
        }else{
            int doubleVal = 0;
            switch (scaleMode) {
                case FORCE_WIDTH:
                    doubleVal = width;
                    break;
                case FORCE_HEIGHT:
                    doubleVal = height;
                    break;
                // MAX_DIMENSION can exceed what the parent allowed on the shorter axis: 300x200
                // becomes 300x300 before the extras.
                case MAX_DIMENSION:
                    doubleVal = (width < height ? height : width);
                    break;
                case MIN_DIMENSION:
                    doubleVal = (width > height ? height : width);
                    break;
            }
            setMeasuredDimension(doubleVal + extraWidth, doubleVal + extraHeight);
        }
    }

}
