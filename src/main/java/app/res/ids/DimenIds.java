package app.res.ids;

/**
 * Fixed dimension resource ID, named as a constant.
 */
public abstract class DimenIds {
    public static final int dimenFirst = 0x7f0603a7;
}
