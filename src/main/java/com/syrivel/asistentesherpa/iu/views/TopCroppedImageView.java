package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that always uses MATRIX scaling and rebuilds its image matrix whenever the frame or
 * layout changes.
 */
@SuppressWarnings("unused")
public class TopCroppedImageView extends ImageView {

    /**
     * Constructor del componente
     * @param context El contexto en el cual se creará la instancia
     */
    public TopCroppedImageView(Context context) {
        super(context);
        // MATRIX is needed for setImageMatrix in fitImageToTop to take effect.
        super.setScaleType(ScaleType.MATRIX);
    }

    /**
     * Constructor del componente
     * @param context El contexto en el cual se creará la instancia
     * @param attrs Los atributos asignados al componente insertado
     */
    public TopCroppedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
    }

    /**
     * Constructor del componente
     * @param context El contexto en el cual se creará la instancia
     * @param attrs Los atributos asignados al componente insertado
     * @param defStyle El estilo definido al componente
     */
    public TopCroppedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
    }

    /**
     * Cambia la escala físicamente respecto a los limites cuando se cambia el encuadre
     * del componente
     */
    private void fitImageToTop() {
        Drawable drawable = this.getDrawable();

        if(drawable == null) return;

        Matrix matrix = this.getImageMatrix();
        int viewWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int viewHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        // The branch below compares aspect ratios by cross-multiplying, which avoids division. A
        // relatively wider drawable is scaled to the view height; otherwise it is scaled to the
        // view width. Either way the image covers the view and overflows on one axis.
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // Resize
        float scaleX, scaleY, scale;

        // Checa si la imagen está más ancha o alta
        if(drawableWidth * viewHeight > drawableHeight * viewWidth) {
            // Toma las nuevas medidas a la vista
            // Más grande en alto
            scaleX = (float)viewHeight / (float)drawableHeight;
            scaleY = scaleX;
            scale = scaleX;
        } else {
            // Mayor en ancho
            scaleX = (float)viewWidth / (float)drawableWidth;
            scaleY = scaleX;
            scale = scaleX;
        }

        // Lo asume como una forma plana y le aplica el factor de escala
        // A cada uno con el tamaño de la vista.
        matrix.setScale(scaleX, scaleY);

        // Toma el Alto ya escalado
        float postScaleY = drawableHeight * scale;

        // Alinea el borde inferior de la imagen con el de la vista
        matrix.postTranslate(0, (viewHeight - postScaleY));

        // Example: a 100x200 drawable in a 50x50 view scales by 0.5 to 50x100. It shifts up by 50,
        // so its bottom edge meets the view's bottom edge.
        this.setImageMatrix(matrix);
    }

    /**
     * Actualiza el posicionamiento de la imagen
     * @param changed Verdadero si la diposición ha cambiado
     * @param left La coordenada izquierda
     * @param top La coordenada Superior
     * @param right La coordenada Derecha
     * @param bottom La coordenada inferior
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitImageToTop();
    }

    /**
     * Posiciona el Frame en el nuevo ancho y alto
     * @param left Lugar izquierdo
     * @param top Lugar superior
     * @param right Lugar derecho
     * @param bottom Lugar inferior
     * @return Verdadero si el tamaño o la posición cambiaron
     */
    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // Runs before super.setFrame, so getWidth and getHeight still hold the old frame here.
        // onLayout repeats the fit with the new size.
        fitImageToTop();
        return super.setFrame(left, top, right, bottom);
    }
}
