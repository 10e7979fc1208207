/*
 * Wraps a bottom sheet toolbar layout whose root is a ConstraintLayout, holding typed references
 * to its divider, start text button, close button, title text and toolbar view. bind looks up each
 * child by ID in a fixed order. It builds the wrapper only once all five are found, and otherwise
 * throws an error naming the first ID that was missing. getRoot hands back the same root view that
 * was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.obleria.npo.luister.R;

public final class BottomSheetToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is set once in the constructor, and bind checks each value for null
     * before construction, so callers can use them without null checks.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final MaterialButton textButtonStart;

    @NonNull
    public final MaterialButton toolbarCloseButton;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final View toolbarView;

    private BottomSheetToolbarBinding(ConstraintLayout rootView, View divider, MaterialButton textButtonStart,
                                      MaterialButton toolbarCloseButton, TextView toolbarTitle, View toolbarView) {
        this.rootView = rootView;
        this.divider = divider;
        this.textButtonStart = textButtonStart;
        this.toolbarCloseButton = toolbarCloseButton;
        this.toolbarTitle = toolbarTitle;
        this.toolbarView = toolbarView;
    }

    public static BottomSheetToolbarBinding bind(View rootView) {
        int id;
        // The label only scopes the lookups and no break targets it. A failed null check drops out
        // of the nested ifs to the throw below, with id still holding the ID that failed. For
        // example, if toolbar_close_button is absent, id is R.id.toolbar_close_button, and divider
        // and text_button_start have already been found.
        missingId:
        {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.text_button_start;
                MaterialButton textButtonStart = ViewBindings.findChildViewById(rootView, id);
                if (textButtonStart != null) {
                    id = R.id.toolbar_close_button;
                    MaterialButton toolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarCloseButton != null) {
                        id = R.id.toolbar_title;
                        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
                        if (toolbarTitle != null) {
                            id = R.id.toolbar_view;
                            View toolbarView = ViewBindings.findChildViewById(rootView, id);
                            if (toolbarView != null) {
                                // The cast runs only after all five lookups succeed. A root that
                                // is not a ConstraintLayout therefore fails with a
                                // ClassCastException here rather than with the missing-view error.
                                return new BottomSheetToolbarBinding((ConstraintLayout) rootView, divider, textButtonStart, toolbarCloseButton, toolbarTitle, toolbarView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message names exactly
        // one view: the first missing one in lookup order, not every missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
