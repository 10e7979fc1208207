package app.res.styles;

/**
 * Styleable attribute arrays, each holding one attribute ID. Each is paired with that attribute's
 * index, 0, for reading from a TypedArray. The first two arrays hold the same ID.
 */
public abstract class StyleableIds {
    public static final int[] styleableFirst = {0x01010003};
    public static final int styleableFirstIndex0 = 0;
    public static final int[] styleableSecond = {0x01010003};
    public static final int styleableSecondIndex0 = 0;
    public static final int[] styleableThird = {0x7f0401ba};
    public static final int styleableThirdIndex0 = 0;
}
