/*
 * Static helpers for view transitions. They delegate alpha, visibility, bounds and matrix changes
 * to one implementation chosen once by platform version when the class loads. Two Property objects
 * expose transition alpha and clip bounds to property animators. Window identity and overlay
 * handles are created as new wrapper objects on each call instead of going through that
 * implementation.
 */
package transitionutils;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

abstract class ViewUtils {
    
    /**
     * Reads and writes through getTransitionAlpha and setTransitionAlpha, so animators follow
     * whichever implementation was chosen.
     */
    static final Property<View, Float> TRANSITION_ALPHA;

    static final Property<View, Rect> CLIP_BOUNDS;
    
    /**
     * Set once in the static block; every delegating method below depends on it.
     */
    private static final ViewUtilsImpl UTILS;
    
    
    static {
        // API 29 and above get ViewUtilsApi29; every earlier level falls back to ViewUtilsBase.
        if(Build.VERSION.SDK_INT >= 29) {
            UTILS = new ViewUtilsApi29();
        }
        else {
            UTILS = new ViewUtilsBase();
        }
        // Created after UTILS is assigned, because its get and set call helpers that read UTILS.
        TRANSITION_ALPHA = new Property<>(Float.class, "translationAlpha") {
            @Override
            public Float get(final View view) {
                return ViewUtils.getTransitionAlpha(view);
            }
            
            @Override
            public void set(final View view, final Float n) {
                ViewUtils.setTransitionAlpha(view, n);
            }
        };
        // Clip bounds go through ViewCompat directly, so this property is the same on every API
        // level.
        CLIP_BOUNDS = new Property<>(Rect.class, "clipBounds") {
            @Override
            public Rect get(final View view) {
                return ViewCompat.getClipBounds(view);
            }
            
            @Override
            public void set(final View view, final Rect rect) {
                ViewCompat.setClipBounds(view, rect);
            }
        };
    }
    
    static void clearNonTransitionAlpha(final View view) {
        ViewUtils.UTILS.clearNonTransitionAlpha(view);
    }
    
    /**
     * Returns a new ViewWindowIdentity for each call; the chosen implementation is not used.
     */
    static WindowIdentity createWindowIdentity(final View view) {
        return new ViewWindowIdentity(view);
    }
    
    static float getTransitionAlpha(final View view) {
        return ViewUtils.UTILS.getTransitionAlpha(view);
    }
    
    /**
     * Also wraps the view in a fresh object on every call.
     */
    static OverlayHandle createOverlay(final View view) {
        return new ViewOverlayHandle(view);
    }
    
    static void resetAlpha(final View view) {
        ViewUtils.UTILS.resetAlpha(view);
    }
    
    /**
     * The four values are passed through unchanged in left, top, right, bottom order.
     */
    static void setLeftTopRightBottom(final View view, final int n, final int n2, final int n3, final int n4) {
        ViewUtils.UTILS.setLeftTopRightBottom(view, n, n2, n3, n4);
    }
    
    static void setTransitionAlpha(final View view, final float n) {
        ViewUtils.UTILS.setTransitionAlpha(view, n);
    }
    
    static void setTransitionVisibility(final View view, final int n) {
        ViewUtils.UTILS.setTransitionVisibility(view, n);
    }
    
    static void setAnimationMatrix(final View view, final Matrix matrix) {
        ViewUtils.UTILS.setAnimationMatrix(view, matrix);
    }
    
    /**
     * Same delegation as setAnimationMatrix; the matrix is handed to the chosen implementation as
     * is.
     */
    static void setInverseMatrix(final View view, final Matrix matrix) {
        ViewUtils.UTILS.setInverseMatrix(view, matrix);
    }
}
