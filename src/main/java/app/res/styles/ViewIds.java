package app.res.styles;

public abstract class ViewIds {
    /**
     * Fixed view resource ID, named as a constant.
     */
    public static final int viewFirst = 0x7f0a02fa;
}
