package com.syrivel.asistentesherpa.iu.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;

@SuppressWarnings("unused")
public class RoundedImageView extends ImageView {

    private Paint bitmapPaint;
    private Paint borderPaint;

    private Bitmap bitmap;
    private BitmapShader bitmapShader;

    // Tamaño del contenido
    private int contentWidth;
    private int contentHeight;

    // Borde
    private int borderWidth = 0;

    /**
     * Constructor del componente
     * @param context El contexto en el que debe cargarse el componente
     */
    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor de la Imagen
     * @param context El contexto en el que debe cargarse el componente
     * @param attrs Los atributos propios de este componente
     */
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // riv_borderWidth is read as an integer, not a dimension, so the
        // border is in raw pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0);
        this.borderWidth = a.getInteger(R.styleable.RoundedImageView_riv_borderWidth, 0);
        a.recycle();
        init();
    }

    /**
     * Constructor de la Imagen con esilos
     * @param context El contexto en el que debe cargarse el componente
     * @param attrs Los atributos propios de este componente
     * @param defStyleAttr Un estilo
     */
    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
        this.borderWidth = a.getInteger(R.styleable.RoundedImageView_riv_borderWidth, 0);
        a.recycle();
        init();
    }

    /**
     * Actualiza el mapa de bits con el bitmap adquirido por el Drawable de fondo
     */
    private void updateBitmap() {
        // A BitmapDrawable gives its bitmap; any other drawable (vector, colour) is drawn into one
        // of the view's size.
        Drawable drawable = getDrawable();
        bitmap = null;
        if (drawable == null) return;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            return;
        }
        bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
    }

    /**
     * Obtiene el alto absoluto
     * @param measureSpec La escala de medición
     * @param widthMeasureSpec La escala de medición del ancho (no se usa)
     * @return La altura absoluta
     */
    private int measureHeight(int measureSpec, int widthMeasureSpec) {
        // Outside EXACTLY, the result is the drawable's height plus the border on both sides,
        // within the AT_MOST limit.
        Drawable drawable = getDrawable();
        int result = (drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0)) + this.borderWidth * 2;

        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        if(specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else if(specMode == View.MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }

        // Every height gets 2 extra px, including EXACTLY: an exact 100 becomes 102. Width gets no
        // such padding.
        return result + 2;
    }

    /**
     * Obtiene el ancho absoluto
     * @param measureSpec La escala de medición
     * @return El ancho absoluto
     */
    private int measureWidth(int measureSpec) {
        // Outside EXACTLY, the result is the drawable's width plus the border on both sides,
        // within the AT_MOST limit.
        Drawable drawable = getDrawable();
        int result = (drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), 0)) + this.borderWidth * 2;

        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        if(specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else if(specMode == View.MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }

        return result;
    }

    /**
     * Inicializa el objeto de pintado
     */
    private void init() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        borderPaint = new Paint();
        setBorderColor(Color.WHITE);
        borderPaint.setAntiAlias(true);

        this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.borderPaint);
    }

    /**
     * Pinta el componente con el radio de sus dimensiones
     * @param canvas La interfaz sobre la cual se dibujará el Objeto.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        updateBitmap();
        if(bitmap == null) return;

        // The bitmap is rescaled to the whole canvas on each draw, so the shader covers the circle
        // area.
        Bitmap mutableBitmap = Bitmap.createScaledBitmap(this.bitmap, canvas.getWidth(), canvas.getHeight(), true);
        bitmapShader = new BitmapShader(mutableBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(bitmapShader);

        int circleCenter = contentWidth / 2;
        int circleCenterHeight = contentHeight / 2;
        // Example: contentWidth 100 and border 5 put the centre at x 55. The border circle gets
        // radius 51 and the image circle radius 46, which leaves a ring borderWidth px wide.
        canvas.drawCircle(circleCenter + this.borderWidth, circleCenterHeight + this.borderWidth, circleCenter + this.borderWidth - 4.0f, this.borderPaint);
        canvas.drawCircle(circleCenter + this.borderWidth, circleCenterHeight + this.borderWidth, circleCenter - 4.0f, bitmapPaint);
    }

    /**
     * Obtiene las medidas correctas de la imagen
     * @param widthMeasureSpec Ancho del componente
     * @param heightMeasureSpec Alto del componente
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec, widthMeasureSpec);

        // The content is the size less the border on both sides: an exact width of 120 with
        // border 10 measures 120, and its content, drawn inside the border, is 100.
        contentWidth = (width - this.borderWidth * 2);
        contentHeight = (height - this.borderWidth * 2);

        setMeasuredDimension(width, height);
    }

    /**
     * Establece el color del borde
     * @param borderColor El color del borde en formato HEX-ARGB
     */
    public void setBorderColor(int borderColor) {
        if (borderPaint != null)
            borderPaint.setColor(borderColor);

        invalidate();
    }

    /**
     * Establece el grosor del borde en base al radio del componente
     * @param borderWidth Grosor en píxeles del borde
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }
}
