package app.res.ids;

/**
 * Fixed attribute resource IDs, named as constants instead of literal values.
 */
public abstract class AttrIds {
    public static final int attrFirst = 0x7f04042e;
    public static final int attrSecond = 0x7f0404b9;
    public static final int attrThird = 0x7f0405d6;
    public static final int attrFourth = 0x7f0405d8;
}
