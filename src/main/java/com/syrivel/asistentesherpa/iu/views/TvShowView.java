package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.fonts.FontPaths;

import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.FontLoader;

public class TvShowView extends View {

    private Paint backgroundPaint;
    private Paint seenPaint;
    private Paint borderPaint;
    private float borderRadius;
    private RectF rect;

    private float seenWidth;
    private float emptyWidth;

    private Path borderPath;

    private String text;
    private String moreTextSymbol;
    private String displayText;
    private Paint textPaint;
    private Rect textBounds;
    private float textX;
    private float textY;

    private int viewWidth;
    private int viewHeight;

    /**
     * Contexto de ejecución del widget
     * @param context El contexto de la llamada al ejecutable
     */
    public TvShowView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * Establece los atributos para este View
     * @param context Contexto de ejecución
     * @param attrs Atributos adicionales
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Indices refer to R.styleable.TvShowView. With null attrs only theme values apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TvShowView);

        // Se establecen los valores de los atributos
        // Radio del borde
        borderRadius = typedArray.getDimension(2, 1);

        // Configuración del fondo
        backgroundPaint  = new Paint();
        backgroundPaint.setColor(typedArray.getColor(0, Color.TRANSPARENT));
        backgroundPaint.setAntiAlias(true);
        rect = new RectF();

        // Configuración del borde
        int borderWidth = DimensionUtils.dpToPx(context, 1);
        borderPaint = new Paint();
        borderPaint.setColor(typedArray.getColor(1, Color.TRANSPARENT));
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        // Configuración de la parte vista
        if (isInEditMode()) {
            seenWidth = typedArray.getDimension(8, 0.0f);
        }
        seenPaint = new Paint();
        seenPaint.setColor(typedArray.getColor(7, Color.TRANSPARENT));
        seenPaint.setAntiAlias(true);

        // Configuración del texto
        if (isInEditMode()) {
            text = typedArray.getString(9);
        }
        textPaint = new Paint();
        textPaint.setColor(typedArray.getColor(10, Color.WHITE));
        textPaint.setTextSize(typedArray.getDimension(11, 10));
        textPaint.setAntiAlias(true);

        int customFontIndex = typedArray.getInteger(4, 0);
        // The index selects an entry of FontPaths.FONT_FILES and must be within its bounds. The
        // default 0 picks the first entry.
        textPaint.setTypeface(FontLoader.loadByPath(context, FontPaths.FONT_FILES[customFontIndex]));

        textBounds = new Rect();

        moreTextSymbol = typedArray.getString(6);
        // updateTextLayout concatenates the symbol and takes its length, so it must not be null.
        moreTextSymbol = (moreTextSymbol != null ? moreTextSymbol : "");

        emptyWidth =  typedArray.getDimension(5, 100);
        typedArray.recycle();
    }

    /**
     * Se actualiza el layout del texto
     */
    private void updateTextLayout() {
        // left and top stay 0. The right and bottom edges end one pixel short of the view size.
        rect.right = viewWidth - 1;
        rect.bottom = viewHeight - 1;

        // Creación de la forma de la parte vista
        borderPath = new Path();
        // Outlines the seen part: rounded top-left and bottom-left corners, with a square right
        // edge at seenWidth. The path is rebuilt only here.
        borderPath.moveTo(0, borderRadius);
        borderPath.quadTo(0, 0, borderRadius, 0);
        borderPath.lineTo(seenWidth, 0);
        borderPath.lineTo(seenWidth, viewHeight);
        borderPath.lineTo(borderRadius, viewHeight);
        borderPath.quadTo(0, viewHeight, 0, viewHeight - borderRadius);
        borderPath.close();

        // Al tener un tamaño pequeño no vamos a mostrar texto
        if (viewWidth > emptyWidth && text != null) {

            // Text is laid out only when the view is wider than emptyWidth (default 100 px) and
            // text is set.
            textX = getPaddingLeft();
            float alignmentSpace = viewWidth - getPaddingLeft() - getPaddingRight();
            boolean hasMoreText = false;

            displayText = text;
            textPaint.getTextBounds(displayText, 0, displayText.length(), textBounds);

            // Drops one character at a time and measures with the symbol appended, until the
            // result fits or the text is empty.
            while (textBounds.width() > alignmentSpace && displayText.length() > 0) {
                displayText = displayText.substring(0, displayText.length() - 1);
                textPaint.getTextBounds(displayText + moreTextSymbol, 0, displayText.length() + moreTextSymbol.length(), textBounds);
                hasMoreText = true;
            }

            if (hasMoreText) {
                displayText += moreTextSymbol;
            }

            // A second pass trims the combined string when even a short prefix plus the symbol is
            // too wide.
            while (textBounds.width() > alignmentSpace && displayText.length() > 0) {
                displayText = displayText.substring(0, displayText.length() - 1);
                textPaint.getTextBounds(displayText, 0, displayText.length(), textBounds);
            }

            // exactCenterY of the last measured bounds is negative for text above the baseline, so
            // subtracting it centres the text vertically.
            textY = viewHeight / 2.0f - textBounds.exactCenterY();
        } else {
            // Set to an empty string so onDraw always has a non-null string to draw.
            displayText = "";
        }
    }

    /**
     * Se indica la forma del widget
     * @param canvas Lienzo a dibujar
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Se dibuja el fondo
        canvas.drawRoundRect(rect, borderRadius, borderRadius, backgroundPaint);
        if (seenWidth > 0.0f) {
            canvas.drawPath(borderPath, seenPaint);
        }
        // Se dibuja el borde
        canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
        // Se dibuja el texto
        canvas.drawText(displayText, textX, textY, textPaint);
    }

    /**
     * Al cambiar el tamaño, la forma debe cambiar
     * @param w Nuevo ancho
     * @param h Nuevo alto
     * @param oldWidth Viejo ancho
     * @param oldHeight Viejo alto
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        viewHeight = h;
        viewWidth = w;

        // Setters that call updateTextLayout use the size stored here. Before the first size
        // change they lay out against 0x0.
        updateTextLayout();
    }

    /**
     * Método para establecer el color de fondo del widget
     * @param color El color ARGB-Hexadecimal
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        backgroundPaint.setColor(color);
    }

    /**
     * Método para establecer el color del borde del widget
     * @param color El color ARGB-Hexadecimal
     */
    public void setBorderColor(int color) {
        // Does not invalidate; the colour shows on the next draw.
        borderPaint.setColor(color);
    }

    /**
     * Método para establecer el radio del borde
     * @param radio El radio del borde
     */
    public void setBorderRadio(float radio) {
        borderRadius = radio;
        updateTextLayout();
    }

    /**
     * Método para establecer la fuente del texto del widget
     * @param typeface La fuente a mostrar
     */
    public void setCustomFont(Typeface typeface) {
        textPaint.setTypeface(typeface);
        updateTextLayout();
    }

    /**
     * Método para establecer el ancho mínimo para mostrar del widget
     * @param width El ancho mínimo
     */
    public void setEmptyWidth(float width) {
        emptyWidth = width;
        updateTextLayout();
    }

    /**
     * Método para establecer el símbolo para mostrar al faltar texto por mostrar
     * @param symbol El símbolo
     */
    public void setMoreTextSymbol(String symbol) {
        // symbol must be non-null for the same reason as the constructor default.
        moreTextSymbol = symbol;
        updateTextLayout();
    }

    /**
     * Método para establecer el color de vista del widget
     * @param color El color ARGB-Hexadecimal
     */
    public void setSeenColor(int color) {
        seenPaint.setColor(color);
    }

    /**
     * Método para establecer el ancho de vista del widget
     * @param width El ancho a mostrar
     */
    public void setSeenWidth(float width) {
        // Only stored. The seen path changes on the next updateTextLayout, for example through
        // setText or a size change.
        seenWidth = width;
    }

    /**
     * Método para establecer el texto del widget
     * @param text El texto a mostrar
     */
    public void setText(String text) {
        this.text = text;
        updateTextLayout();
        invalidate();
    }

    /**
     * Método para establecer el color de texto del widget
     * @param color El color ARGB
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    /**
     * Método para establecer el tamaño de texto del widget
     * @param size El tamaño de texto
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        updateTextLayout();
    }

    /**
     * Constructor del widget con un estilo definido
     * @param context El contexto en el cual se creará la instancia
     * @param attrs Los atributos del componente
     * @param defStyleAttr El atributo del estilo por defecto
     */
    public TvShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Este constructor se usa cuando se crea el widget desde XML
     * @param context El contexto en el cual se creará la instancia
     * @param attrs Los atributos del componente
     */
    public TvShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

}
