/*
 * Holds the fixed integer resource identifier of the toolbar view.
 */
package viewids;

public abstract class ViewIds {
    public static final int toolbarId = 2131362103;
}
