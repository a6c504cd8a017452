package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syrivel.asistentesherpa.R;

import pa.sher.common.util.FileLogger;

@SuppressWarnings("unused")
public class RoundDial extends View {

    /**
     * Callbacks for a drag gesture. onProgressChanged fires on every accepted update, even if the
     * value is unchanged. fromUser is false when the value comes from setProgress.
     */
    public interface OnRoundDialChangeListener {
        void onStartTrackingTouch(RoundDial dial);

        void onProgressChanged(RoundDial dial, int progress, boolean fromUser);

        void onStopTrackingTouch(RoundDial dial);
    }

    // Constante para determinar si el progreso es válido
    private static int INVALID_VALUE = -1;

    // Propiedades del pintado del componente
    private Paint arcPaint;
    private Paint progressPaint = new Paint();
    private Paint thumbPaint = new Paint();

    // Posición del Thumb
    private float thumbOffsetX;
    private float thumbOffsetY;
    private float thumbRadius;
    private float thumbAngleOffset;
    /**
     * Added to 1 to scale the radius the thumb sits on. The default -0.2 places the thumb at 80%
     * of the radius, inside the arc.
     */
    private float thumbRadiusRatio;

    // Propiedades de posición del thumb
    private float touchRadius;
    /**
     * A value of -1 means there is no previous angle. ACTION_DOWN sets it so the jump guard in
     * handleTouch does not judge the first point of a gesture.
     */
    private double lastAngle;

    // Valores asociados al progreso
    private int max;
    private int progress;
    private int arcWidth;
    private int startAngle;
    private int sweepAngle;
    private int arcRotation;
    private boolean roundedEdges;
    private boolean touchInSide;
    private boolean clockwise;
    private boolean enabled;
    private int centerX;
    private int centerY;
    private int radius;
    private int progressWidth;
    private float progressSweep;
    private RectF arcBounds;
    private boolean thumbFilled;

    // Color fijo del progreso (setProgressColor); null mientras se usa el gradiente
    private Integer progressColor;

    // Colores del Gradiente
    private int gradientStartColor;
    private int gradientMidColor;
    private int gradientEndColor;

    // Listener de eventos
    private OnRoundDialChangeListener listener;

    /**
     * Constructor del Componente
     * @param context El contexto en el que se cargará este componente
     */
    public RoundDial(Context context) {
        super(context);
        init(context, null, 0);
    }

    /**
     * Constructor del Componente
     * @param context El contexto en el que se cargará este componente
     * @param attrs Los atributos propios de este componente
     */
    public RoundDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, R.attr.SquareDialStyle);
    }

    /**
     * Constructor del Componente
     * @param context El contexto en el que se cargará este componente
     * @param attrs Los atributos propios de este componente
     * @param defStyle El atributo del estilo por defecto
     */
    public RoundDial(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Calcula el ángulo de barrido correspondiente al progreso actual,
     * con un mínimo de 0.5 grados
     * @return El ángulo de barrido del progreso en grados
     */
    private float computeProgressSweep() {
        // Example: max 100, sweep 270 and progress 50 give 135 degrees. The 0.5 floor keeps a
        // visible sliver at progress 0. max must be positive for the result to be a finite angle.
        float sweepAngle = (float) this.progress / (float) this.max * (float) this.sweepAngle;
        return sweepAngle <= 0.5F ? 0.5F : sweepAngle;
    }

    /**
     * Obtiene el valor del progreso respecto al ángulo actual.
     * Primero obtiene cuanto valor representa cada grado del barrido
     * con respecto al máximo, luego lo multiplica por el ángulo y obtiene el progreso.
     * Si el resultado queda fuera de rango, devuelve @INVALID_VALUE
     * @param angle El ángulo sobre el cual está girando el widget
     * @return El valor del ángulo en el progreso
     */
    private int angleToProgress(double angle) {
        // Example: max 100 and sweep 270 give about 0.37 per degree, so a touch at 135 degrees
        // rounds to 50. Touches before startAngle give negative angles and become INVALID_VALUE.
        // Touches well past the sweep (300 degrees gives 111) also become INVALID_VALUE. A touch
        // just past the end can still round down to max.
        int progress = (int) Math.round((double) this.getValuePerDegree() * angle);
        if(progress < 0) {
            progress = INVALID_VALUE;
        }
        if(progress > this.max) {
            progress = INVALID_VALUE;
        }
        return progress;
    }

    /**
     * Obtiene el ángulo de rotación por medio del evento (Touch).
     * Obtiene la posición del evento y calcula en grados hacia dónde se
     * rotó el componente con base a su centro.
     * @param xPos La posición X del evento
     * @param yPos La posición Y del evento
     * @return El ángulo de rotación al ser tocado
     */
    private double getTouchAngle(float xPos, float yPos) {
        float x = xPos - centerX;
        float y = yPos - centerY;

        // atan2 uses screen axes with y pointing down. Adding 90 degrees moves zero to 12 o'clock
        // and makes angles grow clockwise. Subtracting arcRotation aligns zero with the rotated
        // arc. Negating x when counterclockwise matches the mirrored canvas in onDraw.
        double angle = Math.toDegrees(Math.atan2(y, clockwise ? x : -x) + (Math.PI/2) - Math.toRadians(arcRotation));
        // With arcRotation 0 this brings the angle into 0..360. Subtracting startAngle afterwards
        // makes touches before the start negative.
        if (angle < 0) angle += 360;
        angle -= startAngle;

        return angle;
    }

    /**
     * Calcula la distancia entre el touch y la posición del Thumb,
     * magnitud = sqrt(dx^2 + dy^2), y determina si supera el radio de touch permitido
     * @param xPos Posición del Touch en el eje X
     * @param yPos Posición del Touch en el eje Y
     * @return Verdadero si el touch queda fuera de la distancia permitida
     */
    private boolean isTouchOutside(float xPos, float yPos) {
        // Measures from the point where onDraw centres the thumb (centre minus offset).
        // touchRadius is only set in setTouchInSide, which onMeasure calls once radius is known.
        float x = (clockwise ? xPos : 2 * arcBounds.centerX() - xPos) - (centerX - thumbOffsetX);
        float y = yPos - (centerY - thumbOffsetY);
        float magnitude = (float) Math.sqrt(x * x + y * y);
        return magnitude > touchRadius;
    }

    /**
     * Se encarga de inicializar todos los atributos personalizados para el componente,
     * limpia todos los valores de progreso y de estilos a ciertos parámetros iniciales antes
     * de poderse mostrar. Agrega colores que usará el componente para poder pintarse, obtiene
     * el grosor de cada uno respecto a la densidad en píxeles y obtiene el progreso respecto a la
     * circunferencia del componente.
     * @param context El contexto en el que se cargará este componente
     * @param attr Los atributos propios de este componente
     * @param defStyle El atributo del estilo por defecto
     */
    private void init(Context context, AttributeSet attr, int defStyle) {
        // Any exception is logged and swallowed. Fields keep whatever was assigned before the
        // failure, and arcPaint is left unset if the failure comes before it is created.
        try {
            // Lista de valores iniciales
            max = 100;
            progress = 0;
            progressWidth = 4;
            arcWidth = 2;
            startAngle = 0;
            sweepAngle = 360;
            arcRotation = 0;
            roundedEdges = false;
            touchInSide = true;
            clockwise = true;
            enabled = true;
            radius = 0;
            progressSweep = 0F;
            arcBounds = new RectF();

            // Colores del gradiente
            gradientStartColor = 0xffffffff;
            gradientMidColor = 0xff00ff00;
            gradientEndColor = 0xffff0000;

            // Radio en píxeles del thumb
            thumbRadius = 10F;
            thumbAngleOffset = 1F;
            // Ajuste de posición del thumb: negativo = hacia el centro del círculo
            thumbRadiusRatio = -0.2F;
            thumbFilled = true;

            // Color del background de la rueda
            int arcColor = 0xff444444;

            // Obtiene la densidad del Widget
            float density = context.getResources().getDisplayMetrics().density;
            // Only the default width is scaled here: 4 on a density of 2.0 becomes 8 px. The
            // arcWidth default stays 2 raw pixels. getDimension already returns XML values in
            // pixels.
            progressWidth = (int) (progressWidth * density);

            if (attr != null) {
                // Manda llamar a los estilos propios
                TypedArray a = context.obtainStyledAttributes(attr, R.styleable.RoundDial, defStyle, 0);

                // Obtiene los estilos y los asigna a sus variables
                thumbFilled = a.getBoolean(R.styleable.RoundDial_rd_thumbFilled, thumbFilled);
                thumbRadius = a.getDimension(R.styleable.RoundDial_rd_thumbRadius, thumbRadius);
                thumbAngleOffset = a.getFloat(R.styleable.RoundDial_rd_thumbAngleOffset, thumbAngleOffset);
                thumbRadiusRatio = a.getFloat(R.styleable.RoundDial_rd_thumbRadiusRatio, thumbRadiusRatio);
                max = a.getInteger(R.styleable.RoundDial_rd_max, max);
                progress =  a.getInteger(R.styleable.RoundDial_rd_progress, progress);
                progressWidth = (int) a.getDimension(R.styleable.RoundDial_rd_progressWidth, progressWidth);
                arcWidth = (int) a.getDimension(R.styleable.RoundDial_rd_arcWidth, arcWidth);
                startAngle = a.getInt(R.styleable.RoundDial_rd_startAngle, startAngle);
                sweepAngle = a.getInt(R.styleable.RoundDial_rd_sweepAngle, sweepAngle);
                arcRotation = a.getInt(R.styleable.RoundDial_rd_rotation, arcRotation);
                roundedEdges = a.getBoolean(R.styleable.RoundDial_rd_roundEdges, roundedEdges);
                touchInSide = a.getBoolean(R.styleable.RoundDial_rd_touchInside, touchInSide);
                clockwise = a.getBoolean(R.styleable.RoundDial_rd_clockwise, clockwise);
                enabled = a.getBoolean(R.styleable.RoundDial_rd_enabled, enabled);

                // Obtiene los colores propios
                arcColor = a.getColor(R.styleable.RoundDial_rd_arcColor, arcColor);
                gradientStartColor = a.getColor(R.styleable.RoundDial_rd_gradientStartColor, gradientStartColor);
                gradientMidColor = a.getColor(R.styleable.RoundDial_rd_gradientMidColor, gradientMidColor);
                gradientEndColor = a.getColor(R.styleable.RoundDial_rd_gradientEndColor, gradientEndColor);

                a.recycle();
            }

            // Limita el progreso entre cero y el máximo
            progress = progress > max ? max : progress;
            progress = progress < 0 ? 0 : progress;

            // Verifica que no pase el dial de 360 y que no sea menor a cero
            sweepAngle = sweepAngle > 360 ? 360 : sweepAngle;
            sweepAngle = sweepAngle < 0 ? 0 : sweepAngle;

            // Inicializa la posición del componente
            progressSweep = computeProgressSweep();

            // El ángulo de inicio no debe ser mayor a 360 y menor a cero
            startAngle = startAngle > 360 ? 0 : startAngle;
            startAngle = startAngle < 0 ? 0 : startAngle;

            // Inicializa el Arco
            arcPaint = new Paint();
            arcPaint.setColor(arcColor);
            arcPaint.setAntiAlias(true);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(arcWidth);
            if(roundedEdges) arcPaint.setStrokeCap(Paint.Cap.ROUND);
        } catch (Exception e) {
            FileLogger.logErrorWithException("Exception init", e);
        }
    }

    /**
     * Establece el progreso calculado de un evento al deslizar el dial
     * @param progress El valor del progreso
     * @param fromUser Verdadero si el usuario fue quien afectó su estado
     */
    private void setProgressFromTouch(int progress, boolean fromUser) {
        this.updateProgress(progress, fromUser);
    }

    /**
     * Propaga hacia el listener implementado si empezó a tocarse el componente
     */
    private void fireStartTracking() {
        if(listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    /**
     * Propaga hacia el listener implementado si se terminó el evento de touch
     */
    private void fireStopTracking() {
        if(listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }

    /**
     * Procesa un evento de touch y actualiza el progreso según el ángulo tocado
     * @param event El evento (Touch) sobre la interfaz
     * @return Verdadero si el evento fue procesado
     */
    private boolean handleTouch(MotionEvent event) {
        // Touches away from the thumb are not consumed, so tapping elsewhere on the dial does not
        // move the progress. On ACTION_DOWN this also means onStartTrackingTouch is not fired.
        if(isTouchOutside(event.getX(), event.getY())) return false;
        this.setPressed(true);
        double touchAngle;
        touchAngle = getTouchAngle(event.getX(), event.getY());
        int progress = angleToProgress(touchAngle);

        // Evita que el progreso salte de un extremo al otro al cruzar el punto de inicio
        if(lastAngle >= 0) {
            if(lastAngle > 340 && touchAngle < 180) return false;
            if(lastAngle < 20 && touchAngle > 180) return false;
        }

        // Stored even when progress is INVALID_VALUE, so the guard keeps tracking the finger
        // outside the sweep.
        lastAngle = touchAngle;
        this.setProgressFromTouch(progress, true);

        return true;
    }

    /**
     * Establece el valor obtenido del progreso; ignora @INVALID_VALUE
     * y limita el valor entre cero y el máximo
     * @param progress Valor del progreso obtenido
     * @param fromUser Verdadero si es el usuario quien genera la acción
     */
    private void updateProgress(int progress, boolean fromUser) {
        // Ignora a los valores que se han establecido que son inválidos
        if(progress == INVALID_VALUE) return;

        // Limita el progreso al rango válido
        progress = progress > this.max ? this.max : progress;
        progress = progress < 0 ? 0 : progress;

        // Establece el progreso nuevo
        this.progress = progress;

        // Notifica a los observadores
        if(listener != null) {
            // The listener runs before progressSweep and the thumb position are recomputed.
            listener.onProgressChanged(this, this.progress, fromUser);
        }

        // Obtiene el progreso y posiciona el Thumb
        progressSweep = computeProgressSweep();
        updateThumbPosition();

        invalidate();
    }

    /**
     * Posiciona el Thumb de acuerdo a su radio y el radio de acción de Touch
     */
    private void updateThumbPosition() {
        // The offset is later subtracted from the centre, which places the thumb at thumbAngle -
        // 270, that is angle - 90. That matches drawArc's start of startAngle - 90, so the thumb
        // sits at the arc end plus thumbAngleOffset. This does not invalidate; callers that need a
        // redraw must request it.
        float thumbAngle = startAngle + thumbAngleOffset + progressSweep + arcRotation + 90;
        thumbOffsetX = (float) ((radius * (thumbRadiusRatio + 1)) * Math.cos(Math.toRadians(thumbAngle)));
        thumbOffsetY = (float) ((radius * (thumbRadiusRatio + 1)) * Math.sin(Math.toRadians(thumbAngle)));
    }

    /**
     * Obtiene la cantidad de progreso por cada grado de la circunferencia
     * @return El valor de cada grado en el progreso
     */
    private float getValuePerDegree() {
        // Example: max 100 over a 360 degree sweep gives about 0.28 progress per degree.
        return (float) this.max / (float) this.sweepAngle;
    }

    /**
     * Estado del dibujado
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    /**
     * Obtiene el color del arco
     * @return El color del arco en formato ARGB Hexadecimal
     */
    public int getArcColor() { return arcPaint.getColor(); }

    /**
     * Obtiene el ángulo de rotación
     * @return El ángulo de rotación en grados
     */
    public int getArcRotation() { return arcRotation; }

    /**
     * Obtiene el ancho del arco del progreso
     * @return El ancho del arco en píxeles
     */
    public int getArcWidth() { return arcWidth; }

    /**
     * Obtiene el progreso máximo
     * @return El progreso máximo
     */
    public int getMax() { return max; }

    /**
     * Obtiene el progreso actual
     * @return El progreso actual
     */
    public int getProgress() { return progress; }

    /**
     * Obtiene el color del arco de progreso
     * @return El color del arco en formato ARGB Hexadecimal
     */
    public int getProgressColor() { return progressPaint.getColor(); }

    /**
     * Obtiene el grosor de la barra de progreso
     * @return El ancho del progreso en píxeles
     */
    public int getProgressWidth() { return progressWidth; }

    /**
     * Obtiene el ángulo inicial
     * @return El ángulo inicial en grados
     */
    public int getStartAngle() { return startAngle; }

    /**
     * Obtiene el ángulo de movimiento máximo
     * @return El ángulo total en grados
     */
    public int getSweepAngle() { return sweepAngle; }

    /**
     * Verifica si el componente acepta eventos
     * @return Verdadero si este componente está activo
     */
    @Override
    public boolean isEnabled() { return enabled; }

    /**
     * Al Dibujar el control, establece según el radio la rotación y la posición de la barra de
     * progreso
     * @param canvas El Canvas sobre el que se dibujará el Widget
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Mirroring around the arc centre makes both arcs run counterclockwise. getTouchAngle
        // negates x to match.
        if (!clockwise) {
            canvas.scale(-1, 1, arcBounds.centerX(), arcBounds.centerY());
        }

        // drawArc puts 0 degrees at 3 o'clock. Subtracting 90 makes startAngle 0 mean 12 o'clock,
        // the same zero getTouchAngle uses.
        final float progressRotation = startAngle - 90 + arcRotation;
        canvas.drawArc(arcBounds, progressRotation, sweepAngle, false, arcPaint);
        canvas.drawArc(arcBounds, progressRotation, progressSweep, false, progressPaint);
        if(enabled) {
            // The thumb is hidden while disabled, and onTouchEvent ignores touches in that state.
            canvas.drawCircle(centerX - thumbOffsetX, centerY - thumbOffsetY, thumbRadius, thumbPaint);
        }
    }

    /**
     * Mide el círculo por el lado con menor dimensión
     * @param widthMeasureSpec Ancho medido
     * @param heightMeasureSpec Alto medido
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Define los tamaños de las medidas
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        float top;
        float left;
        int arcDiameter;

        centerX = (int)(width*.5f);
        centerY = (int)(height*.5f);
        // Only the left padding is taken off the smaller side. Example: 400x300 with padding 20
        // gives diameter 280 and radius 140, with bounds from (60,10) to (340,290).
        radius = (arcDiameter = min - getPaddingLeft()) / 2;
        top = (height / 2) - (arcDiameter / 2);
        left = (width / 2) - (arcDiameter / 2);
        arcBounds.set(left, top, left + arcDiameter, top + arcDiameter);

        // Obtiene la posición del Thumb
        float thumbAngle = progressSweep + thumbAngleOffset + startAngle + arcRotation + 90;
        // Same angle as updateThumbPosition, but the offsets are truncated to whole pixels.
        thumbOffsetX = (int) ((radius * (thumbRadiusRatio + 1)) * Math.cos(Math.toRadians(thumbAngle)));
        thumbOffsetY = (int) ((radius * (thumbRadiusRatio + 1)) * Math.sin(Math.toRadians(thumbAngle)));

        // Obtiene el gradiente físico y espacial del borde
        int[] colors = new int[]{
                this.gradientStartColor, // Inicio
                this.gradientMidColor, // Mitad
                this.gradientEndColor // Final
        };
        // The colours span the full circle. The 270 degree pre-rotation moves the gradient start
        // from 3 o'clock to 12 o'clock, matching startAngle 0.
        SweepGradient gradient = new SweepGradient(centerX, centerY, colors, new float[]{0f, 0.5f, 1f});
        Matrix matrix = new Matrix();
        matrix.preRotate(270, centerX, centerY);
        gradient.setLocalMatrix(matrix);

        // Propiedades del arco de progreso
        progressPaint = new Paint();
        if (progressColor == null) progressPaint.setShader(gradient);
        else progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        if(roundedEdges) progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // Propiedades del Thumb
        thumbPaint = new Paint();
        thumbPaint.setShader(gradient); // Con el mismo color del gradiente
        thumbPaint.setAntiAlias(true);
        if(thumbFilled) {
            thumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            thumbPaint.setStyle(Paint.Style.STROKE);
        }
        thumbPaint.setStrokeWidth(progressWidth / 2);
        if(roundedEdges) thumbPaint.setStrokeCap(Paint.Cap.ROUND);

        // Example: radius 140 and thumbRadius 10 give a touchRadius of 35 with touchInSide, 135
        // without.
        this.setTouchInSide(this.touchInSide);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if(this.enabled) {
            // Stops scrolling parents from taking the gesture while enabled. It is released again
            // on UP or CANCEL.
            getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastAngle = -1;
                    handled = handleTouch(event);
                    if(handled) {
                        fireStartTracking();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    handled = handleTouch(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Reported on every UP or CANCEL, even when ACTION_DOWN was rejected and start
                    // was never fired.
                    fireStopTracking();
                    this.setPressed(false);
                    getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false for ACTION_DOWN means this view gets no further events from that
        // gesture.
        return handled;
    }

    /**
     * Establece el color del Arco de progreso
     * @param arcColor El color del arco
     */
    public void setArcColor(int arcColor) {
        this.arcPaint.setColor(arcColor);
        invalidate();
    }

    /**
     * Establece la rotación del Arco
     * @param arcRotation El ángulo de rotación del arco
     */
    public void setArcRotation(int arcRotation) {
        this.arcRotation = arcRotation;
        updateThumbPosition();
    }

    /**
     * Establece el Ancho del Arco
     * @param arcWidth El ancho del arco en píxeles
     */
    public void setArcWidth(int arcWidth) {
        this.arcWidth = arcWidth;
        this.arcPaint.setStrokeWidth(arcWidth);
    }

    /**
     * Establece el sentido de la rotación
     * @param isClockwise Verdadero si es en sentido de las agujas del reloj
     */
    public void setClockwise(boolean isClockwise) { this.clockwise = isClockwise; }

    /**
     * Establece si permitir o no los eventos sobre el Arco
     * @param enabled Verdadero si debe de permitir eventos
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        super.setEnabled(enabled);
        invalidate();
    }

    /**
     * Establece el máximo del progreso
     * @param max El máximo aceptado por el progreso
     */
    public void setMax(int max) {
        this.max = max;
        this.progress = this.progress > max ? max : this.progress;
        progressSweep = computeProgressSweep();
        updateThumbPosition();
        invalidate();
    }

    /**
     * Establece el Listener de eventos
     * @param listener El Observador los eventos del Dial
     */
    public void setOnRoundDialChangeListener(OnRoundDialChangeListener listener) { this.listener = listener; }

    /**
     * Establece el Progreso de forma pública
     * @param progress El valor del progreso
     */
    public void setProgress(int progress) {
        // Goes through the same clamping as touch input and is reported with fromUser false.
        this.updateProgress(progress, false);
    }

    /**
     * Establece el color del Progreso
     * @param color El color del progreso
     */
    public void setProgressColor(int color) {
        this.progressColor = color;
        this.progressPaint.setShader(null);
        this.progressPaint.setColor(color);
        invalidate();
    }

    /**
     * Establece el grosor del Progreso
     * @param width El grosor en píxeles
     */
    public void setProgressWidth(int width) {
        this.progressWidth = width;
        progressPaint.setStrokeWidth(width);
    }

    /**
     * Establece si el uso de bordes redondos
     * @param isRounded Verdadero si debe de usar las esquinas redondeadas
     */
    public void setRoundedEdges(boolean isRounded) {
        this.roundedEdges = isRounded;
        if(this.roundedEdges) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            thumbPaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            arcPaint.setStrokeCap(Paint.Cap.SQUARE);
            progressPaint.setStrokeCap(Paint.Cap.SQUARE);
            thumbPaint.setStrokeCap(Paint.Cap.SQUARE);
        }
    }

    /**
     * Establece el ángulo de inicio
     * @param start El ángulo incial
     */
    public void setStartAngle(int start) {
        this.startAngle = start;
        updateThumbPosition();
    }

    /**
     * Establece el ángulo del sweep
     * @param sweep El ángulo máximo del movimiento
     */
    public void setSweepAngle(int sweep) {
        sweep = sweep > 360 ? 360 : sweep;
        sweep = sweep < 0 ? 0 : sweep;
        this.sweepAngle = sweep;
        progressSweep = computeProgressSweep();
        updateThumbPosition();
        invalidate();
    }

    /**
     * Establece el radio usado para determinar el touch
     * @param isSide Verdadero para usar un cuarto del radio del arco
     */
    public void setTouchInSide(boolean isSide) {
        this.touchInSide = isSide;
        // Uses a quarter of the radius when touchInSide is set, otherwise the radius minus half
        // the thumb radius.
        this.touchRadius = this.touchInSide ? this.radius / 4f : this.radius - this.thumbRadius / 2f;
    }
}
