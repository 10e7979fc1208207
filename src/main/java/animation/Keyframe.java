package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import k2.h_2;

/**
 * Keyframe de animación: valor inicial y final, interpoladores y rango de frames.
 */
public class Keyframe
{
    // ── Campos públicos ─────────────────────────────────────────────────────────────────────────

    public final Object startValue;
    /**
     * Not final, so it can be replaced after construction; endValueFloat and endValueInt keep
     * whatever they cached earlier.
     */
    public Object       endValue;

    /**
     * Interpolador único.
     * Es null cuando se usan xInterpolator / yInterpolator.
     */
    public final Interpolator interpolator;

    /** Primer interpolador del par (ctor con dos interpoladores). */
    public final Interpolator xInterpolator;

    /** Segundo interpolador del par (ctor con dos interpoladores). */
    public final Interpolator yInterpolator;

    /** Frame donde empieza este keyframe. */
    public final float startFrame;

    /** Frame donde termina este keyframe. null si no hay fin conocido. */
    public Float endFrame;

    /**
     * No constructor sets these two points, so they stay null until assigned from outside.
     */
    public PointF firstPoint = null;
    public PointF secondPoint = null;

    // ── Referencia a composición (para cálculos de progreso) ───────────────────────────────────
    private final h_2 composition;

    // ── Valores primitivos cacheados (para evitar casteos repetidos) ────────────────────────────
    private float startValueFloat    = -3.9876458E06F;   // valor centinela "no calculado"
    /**
     * A real value equal to the sentinel is not wrong: it is just recast on every call.
     */
    private float endValueFloat      = -3.9876458E06F;
    /**
     * As with the float sentinels, a real value of 784923401 is re-read on every call.
     */
    private int   startValueInt      = 784923401;        // valor centinela "no calculado"
    private int   endValueInt        = 784923401;

    /**
     * Progreso normalizado donde empieza este keyframe.
     * Float.MIN_VALUE = no calculado aún
     */
    private float startProgress = Float.MIN_VALUE;

    /**
     * Progreso normalizado donde termina este keyframe.
     * Float.MIN_VALUE = no calculado aún
     */
    private float endProgress = Float.MIN_VALUE;

    // ── Constructores ───────────────────────────────────────────────────────────────────────────

    /**
     * Keyframe con un interpolador único.
     *
     * @param composition  Composición usada para calcular el progreso
     * @param startValue   Valor inicial
     * @param endValue     Valor final
     * @param interpolator Interpolador único
     * @param startFrame   Frame de inicio
     * @param endFrame     Frame de fin (puede ser null)
     */
    public Keyframe(h_2 composition,
                    Object startValue,
                    Object endValue,
                    Interpolator interpolator,
                    float startFrame,
                    Float endFrame)
    {
        // Passing null for the pair means isStatic depends only on whether interpolator is null.
        this(composition, startValue, endValue,
                interpolator,       // → interpolator
                null,               // → xInterpolator
                null,               // → yInterpolator
                startFrame,
                endFrame);
    }

    /**
     * Keyframe con dos interpoladores separados.
     *
     * @param composition   Composición usada para calcular el progreso
     * @param startValue    Valor inicial
     * @param endValue      Valor final
     * @param xInterpolator Primer interpolador
     * @param yInterpolator Segundo interpolador
     * @param startFrame    Frame de inicio
     * @param endFrame      Frame de fin (puede ser null)
     */
    public Keyframe(h_2 composition,
                    Object startValue,
                    Object endValue,
                    Interpolator xInterpolator,
                    Interpolator yInterpolator,
                    float startFrame,
                    Float endFrame)
    {
        // With interpolator null, this keyframe is static only if both xInterpolator and
        // yInterpolator are also null.
        this(composition, startValue, endValue,
                null,               // → interpolator
                xInterpolator,      // → xInterpolator
                yInterpolator,      // → yInterpolator
                startFrame,
                endFrame);
    }

    /**
     * Constructor completo con los tres interpoladores.
     *
     * @param composition        Composición usada para calcular el progreso
     * @param startValue         Valor inicial
     * @param endValue           Valor final
     * @param interpolator       Interpolador único (puede ser null)
     * @param xInterpolator      Primer interpolador del par (puede ser null)
     * @param yInterpolator      Segundo interpolador del par (puede ser null)
     * @param startFrame         Frame de inicio
     * @param endFrame           Frame de fin (puede ser null)
     */
    protected Keyframe(h_2 composition,
                       Object startValue,
                       Object endValue,
                       Interpolator interpolator,
                       Interpolator xInterpolator,
                       Interpolator yInterpolator,
                       float startFrame,
                       Float endFrame)
    {
        this.composition    = composition;
        this.startValue     = startValue;
        this.endValue       = endValue;
        this.interpolator   = interpolator;
        this.xInterpolator  = xInterpolator;
        this.yInterpolator  = yInterpolator;
        this.startFrame     = startFrame;
        this.endFrame       = endFrame;
    }

    /**
     * Keyframe estático: startValue == endValue, sin composición ni interpoladores.
     *
     * @param startValue  El único valor
     */
    public Keyframe(Object startValue)
    {
        // A null composition makes the progress getters return 0 and 1, so this keyframe spans the
        // whole range and its frames are never used.
        this.composition    = null;             // sin composición → no se calculan progresos
        this.startValue     = startValue;
        this.endValue       = startValue;       // ← startValue == endValue
        this.interpolator   = null;
        this.xInterpolator  = null;
        this.yInterpolator  = null;
        // Float.MIN_VALUE is the smallest positive float, not the most negative one.
        this.startFrame     = Float.MIN_VALUE;
        this.endFrame       = Float.MAX_VALUE;
    }

    // ── Métodos de acceso (lazy + cached) ───────────────────────────────────────────────────────

    /**
     * Progreso normalizado donde inicia el keyframe; 0 sin composición.
     */
    public float getStartProgress()
    {
        if (composition == null)
            return 0.0f;

        // A computed result exactly equal to Float.MIN_VALUE is treated as uncomputed and worked
        // out again next time.
        if (startProgress == Float.MIN_VALUE)   // no calculado
        {
            // Example: startFrame 30, composition.p() 10 and composition.e() 40 give (30 - 10) /
            // 40 = 0.5. If e() is 0, float division yields infinity or NaN instead of throwing.
            startProgress = (startFrame - composition.p())
                    /  composition.e();
        }
        return startProgress;
    }

    /**
     * Progreso normalizado donde termina el keyframe; 1 sin composición o sin endFrame.
     */
    public float getEndProgress()
    {
        if (composition == null)
            return 1.0f;

        if (endProgress == Float.MIN_VALUE)
        {
            // With no endFrame, the keyframe runs to the end of the range.
            if (endFrame == null)
            {
                endProgress = 1.0f;
            }
            else
            {
                // Continuing the example, endFrame 50 gives 0.5 + (50 - 30) / 40 = 1.0. The result
                // is cached, so later changes to endFrame are not seen.
                endProgress = getStartProgress()
                        + (endFrame - startFrame)  / composition.e();
            }
        }
        return endProgress;
    }

    /**
     * Versión cacheada del startValue como float.
     */
    public float getStartValueFloat()
    {
        // startValue must be a non-null Float; otherwise the cast throws ClassCastException, or
        // unboxing throws NullPointerException.
        if (startValueFloat == -3.9876458E06F)
            startValueFloat = (Float) startValue;
        return startValueFloat;
    }

    public float getEndValueFloat()
    {
        if (endValueFloat == -3.9876458E06F)
            endValueFloat = (Float) endValue;
        return endValueFloat;
    }

    public int getStartValueInt()
    {
        // startValue must be a non-null Integer; otherwise the cast throws ClassCastException, or
        // unboxing throws NullPointerException.
        if (startValueInt == 784923401)
            startValueInt = (Integer) startValue;
        return startValueInt;
    }

    public int getEndValueInt()
    {
        if (endValueInt == 784923401)
            endValueInt = (Integer) endValue;
        return endValueInt;
    }

    /**
     * True cuando no hay ningún interpolador.
     */
    public boolean isStatic()
    {
        return interpolator == null
                && xInterpolator == null
                && yInterpolator == null;
    }

    /**
     * Verifica si el progreso cae dentro de [startProgress, endProgress).
     */
    public boolean containsProgress(float progress)
    {
        // The range is half-open: progress equal to endProgress is excluded, so with endProgress 1
        // a progress of exactly 1.0 is not contained.
        return progress >= getStartProgress()
                && progress <  getEndProgress();
    }

    @Override
    public String toString()
    {
        return "Keyframe{startValue=" + startValue + ", endValue=" + endValue
                + ", startFrame=" + startFrame + ", endFrame=" + endFrame
                + ", interpolator=" + interpolator + "}";
    }
}
