/*
 * Binds a screen rooted at a ConstraintLayout to typed references: a date picker row, a list, a
 * loading indicator, an empty-result text, a top toolbar row, and two sub-layouts wrapped in their
 * own bindings. bind looks up each required child by id in a fixed order, with each lookup nested
 * inside the success check of the one before. Only when every child is present does it pass them
 * all to the private constructor. The first missing id ends the chain and is named in the thrown
 * exception, and getRoot returns the view that bind was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;

/**
 * Every field is final and set once by the constructor, so a binding reflects the hierarchy as it
 * was at bind time, and keeping the binding keeps all these views referenced.
 */
public final class ArchiveFilterBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView datePickerIcon;
    public final TextView datePickerSelectedDate;
    public final LinearLayout datePickerTouchArea;
    public final RecyclerView list;
    public final CircularProgressIndicator loader;
    /**
     * Holds a nested binding rather than a raw View, because bind wraps the child found under
     * no_internet_view with NoInternetBinding.bind.
     */
    public final NoInternetBinding noInternetView;
    public final TextView noItemsFoundText;
    public final TitleToolbarBinding toolbarHolder;
    public final LinearLayout topToolbar;

    private ArchiveFilterBinding(final ConstraintLayout rootView, final ImageView datePickerIcon, final TextView datePickerSelectedDate, final LinearLayout datePickerTouchArea, final RecyclerView list, final CircularProgressIndicator loader, final NoInternetBinding noInternetView, final TextView noItemsFoundText, final TitleToolbarBinding toolbarHolder, final LinearLayout topToolbar) {
        this.rootView = rootView;
        this.datePickerIcon = datePickerIcon;
        this.datePickerSelectedDate = datePickerSelectedDate;
        this.datePickerTouchArea = datePickerTouchArea;
        this.list = list;
        this.loader = loader;
        this.noInternetView = noInternetView;
        this.noItemsFoundText = noItemsFoundText;
        this.toolbarHolder = toolbarHolder;
        this.topToolbar = topToolbar;
    }

    /**
     * View must be the layout's root, since ViewBindings.findChildViewById searches beneath it.
     * Each found view is cast to its declared type, so a child with a matching id but a different
     * class fails with ClassCastException instead of the NullPointerException below.
     */
    public static ArchiveFilterBinding bind(final View view) {
        // Holds the id looked up last, so the error names the missing view.
        int id = R.id.date_picker_icon;
        final ImageView datePickerIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.date_picker_icon);
        if (datePickerIcon != null) {
            id = R.id.date_picker_selected_date;
            final TextView datePickerSelectedDate = (TextView) ViewBindings.findChildViewById(view, R.id.date_picker_selected_date);
            if (datePickerSelectedDate != null) {
                id = R.id.date_picker_touch_area;
                final LinearLayout datePickerTouchArea = (LinearLayout) ViewBindings.findChildViewById(view, R.id.date_picker_touch_area);
                if (datePickerTouchArea != null) {
                    id = R.id.list;
                    final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
                    if (list != null) {
                        id = R.id.loader;
                        final CircularProgressIndicator loader = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.loader);
                        if (loader != null) {
                            id = R.id.no_internet_view;
                            final View noInternetView = ViewBindings.findChildViewById(view, R.id.no_internet_view);
                            if (noInternetView != null) {
                                // The nested binding is built as soon as its holder is found,
                                // before the remaining lookups run; if a later view is missing, it
                                // is dropped along with everything else.
                                final NoInternetBinding noInternet = NoInternetBinding.bind(noInternetView);
                                id = R.id.no_items_found_text;
                                final TextView noItemsFoundText = (TextView) ViewBindings.findChildViewById(view, R.id.no_items_found_text);
                                if (noItemsFoundText != null) {
                                    id = R.id.toolbar_holder;
                                    final View toolbarHolder = ViewBindings.findChildViewById(view, R.id.toolbar_holder);
                                    if (toolbarHolder != null) {
                                        final TitleToolbarBinding toolbar = TitleToolbarBinding.bind(toolbarHolder);
                                        id = R.id.top_toolbar;
                                        final LinearLayout topToolbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.top_toolbar);
                                        if (topToolbar != null) {
                                            // The root itself is cast to ConstraintLayout only
                                            // here, after all nine lookups have passed.
                                            return new ArchiveFilterBinding((ConstraintLayout) view, datePickerIcon, datePickerSelectedDate, datePickerTouchArea, list, loader, noInternet, noItemsFoundText, toolbar, topToolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check above fails. Example: if every view through loader exists but
        // no_internet_view does not, id was last set to R.id.no_internet_view, so the message ends
        // with that id's full resource name from getResourceName, in the form
        // package:id/no_internet_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
