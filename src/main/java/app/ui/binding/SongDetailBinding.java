/*
 * Binds a song detail view whose root is a ConstraintLayout. bind casts the root, then resolves
 * twenty-four required children by id in a fixed order and returns a holder with each in a final
 * field. The first child is a nested toolbar: it is found as a plain View and handed to
 * BottomSheetToolbarBinding.bind, and that binding object is stored instead of the view. The
 * others are text views, linear layouts, a card and an image. Any missing child ends the search
 * and throws a NullPointerException naming it. No inflate method is offered, so callers must bind
 * an existing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SongDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind sets it and the public root field to the same cast object.
     */
    private final ConstraintLayout rootView;

    /**
     * Public alias of the root view, the same object as the private rootView.
     */
    public final ConstraintLayout root;

    /**
     * Holds the nested toolbar's binding rather than its View, and the toolbar's children are
     * reached through it.
     */
    public final BottomSheetToolbarBinding bottomSheetToolbar;

    /**
     * composers, composersGroup and composersLabel form one of six parallel sets: a value text, an
     * enclosing LinearLayout and a label text. conductors, label, labelNumber, orchestras and
     * performers follow the same pattern.
     */
    public final TextView composers;

    public final LinearLayout composersGroup;

    public final TextView composersLabel;

    public final TextView conductors;

    public final LinearLayout conductorsGroup;

    public final TextView conductorsLabel;

    /**
     * Card field that is a separate required child from songImage. Both must be present for bind
     * to succeed.
     */
    public final CardView imageHolder;

    public final TextView label;

    public final LinearLayout labelGroup;

    /**
     * labelLabel, labelNumber and labelNumberLabel use camelCase ids, while their group uses
     * label_number_group. Each spelling must match the layout exactly.
     */
    public final TextView labelLabel;

    public final TextView labelNumber;

    public final LinearLayout labelNumberGroup;

    public final TextView labelNumberLabel;

    public final TextView orchestras;

    public final LinearLayout orchestrasGroup;

    public final TextView orchestrasLabel;

    public final TextView performers;

    public final LinearLayout performersGroup;

    public final TextView performersLabel;

    public final ImageView songImage;

    public final TextView subtitle;

    public final TextView summary;

    public final TextView title;

    /**
     * Parameters arrive in the order bind finds the views, with rootView and root first, and each
     * is stored unchanged.
     */
    private SongDetailBinding(final ConstraintLayout rootView, final ConstraintLayout root,
            final BottomSheetToolbarBinding bottomSheetToolbar, final TextView composers, final LinearLayout composersGroup, final TextView composersLabel, final TextView conductors, final LinearLayout conductorsGroup, final TextView conductorsLabel, final CardView imageHolder, final TextView label, final LinearLayout labelGroup, final TextView labelLabel, final TextView labelNumber, final LinearLayout labelNumberGroup, final TextView labelNumberLabel, final TextView orchestras, final LinearLayout orchestrasGroup, final TextView orchestrasLabel, final TextView performers, final LinearLayout performersGroup, final TextView performersLabel, final ImageView songImage, final TextView subtitle, final TextView summary, final TextView title) {
        // Assignments only; no view is queried or modified during construction.
        this.rootView = rootView;
        this.root = root;
        this.bottomSheetToolbar = bottomSheetToolbar;
        this.composers = composers;
        this.composersGroup = composersGroup;
        this.composersLabel = composersLabel;
        this.conductors = conductors;
        this.conductorsGroup = conductorsGroup;
        this.conductorsLabel = conductorsLabel;
        this.imageHolder = imageHolder;
        this.label = label;
        this.labelGroup = labelGroup;
        this.labelLabel = labelLabel;
        this.labelNumber = labelNumber;
        this.labelNumberGroup = labelNumberGroup;
        this.labelNumberLabel = labelNumberLabel;
        this.orchestras = orchestras;
        this.orchestrasGroup = orchestrasGroup;
        this.orchestrasLabel = orchestrasLabel;
        this.performers = performers;
        this.performersGroup = performersGroup;
        this.performersLabel = performersLabel;
        this.songImage = songImage;
        this.subtitle = subtitle;
        this.summary = summary;
        this.title = title;
    }

    /**
     * Implements ViewBinding's getRoot with the narrower ConstraintLayout return type, so callers
     * need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Casts before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
     * before any id is checked.
     */
    public static SongDetailBinding bind(final View rootView) {
        // On the first missing child view, fall through and report its resource name.
        final ConstraintLayout root = (ConstraintLayout) rootView;
        // Tracks the id of the lookup in progress and is left unchanged by every failure path
        // until the throw. For example, if performers_group is absent, the message names
        // performers_group.
        int id;
        missingId: {
            // The brace after this assignment only opens a scope and does not change control flow.
            id = R.id.bottom_sheet_toolbar; {
                // Found as a plain View; its typed children are resolved by the nested bind below.
                final View bottomSheetToolbar = ViewBindings.findChildViewById(rootView, id);
                if (bottomSheetToolbar != null) {
                    // The nested bind runs before any other child here is checked. Any exception
                    // it throws propagates unchanged and names a view inside the toolbar rather
                    // than one in this layout.
                    final BottomSheetToolbarBinding bottomSheetToolbarBinding = BottomSheetToolbarBinding.bind(bottomSheetToolbar);

                    id = R.id.composers;
                    final TextView composers = ViewBindings.findChildViewById(rootView, id);
                    // All three composer views are required. bind checks only that they exist, not
                    // their visibility or text.
                    if (composers != null) {
                        id = R.id.composers_group;
                        final LinearLayout composersGroup = ViewBindings.findChildViewById(rootView, id);
                        if (composersGroup != null) {
                            id = R.id.composers_label;
                            final TextView composersLabel = ViewBindings.findChildViewById(rootView, id);
                            if (composersLabel != null) {
                                id = R.id.conductors;
                                final TextView conductors = ViewBindings.findChildViewById(rootView, id);
                                if (conductors != null) {
                                    id = R.id.conductors_group;
                                    final LinearLayout conductorsGroup = ViewBindings.findChildViewById(rootView, id);
                                    if (conductorsGroup != null) {
                                        id = R.id.conductors_label;
                                        final TextView conductorsLabel = ViewBindings.findChildViewById(rootView, id);
                                        if (conductorsLabel != null) {
                                            // Lookups follow the field order. When several views
                                            // are missing, only the first in this order is
                                            // reported.
                                            id = R.id.image_holder;
                                            final CardView imageHolder = ViewBindings.findChildViewById(rootView, id);
                                            if (imageHolder != null) {
                                                id = R.id.label;
                                                final TextView label = ViewBindings.findChildViewById(rootView, id);
                                                if (label != null) {
                                                    id = R.id.label_group;
                                                    final LinearLayout labelGroup = ViewBindings.findChildViewById(rootView, id);
                                                    if (labelGroup != null) {
                                                        // Camel-case id constant. Renaming the layout id to
                                                        // snake case without changing this line makes this
                                                        // lookup return null.
                                                        id = R.id.labelLabel;
                                                        final TextView labelLabel = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelLabel != null) {
                                                            id = R.id.labelNumber;
                                                            final TextView labelNumber = ViewBindings.findChildViewById(rootView, id);
                                                            if (labelNumber != null) {
                                                                id = R.id.label_number_group;
                                                                final LinearLayout labelNumberGroup = ViewBindings.findChildViewById(rootView, id);
                                                                if (labelNumberGroup != null) {
                                                                    id = R.id.labelNumberLabel;
                                                                    final TextView labelNumberLabel = ViewBindings.findChildViewById(rootView, id);
                                                                    if (labelNumberLabel != null) {
                                                                        id = R.id.orchestras;
                                                                        final TextView orchestras = ViewBindings.findChildViewById(rootView, id);
                                                                        if (orchestras != null) {
                                                                            id = R.id.orchestras_group;
                                                                            final LinearLayout orchestrasGroup = ViewBindings.findChildViewById(rootView, id);
                                                                            if (orchestrasGroup != null) {
                                                                                id = R.id.orchestras_label;
                                                                                final TextView orchestrasLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                if (orchestrasLabel != null) {
                                                                                    id = R.id.performers;
                                                                                    final TextView performers = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (performers != null) {
                                                                                        id = R.id.performers_group;
                                                                                        final LinearLayout performersGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (performersGroup != null) {
                                                                                            id = R.id.performers_label;
                                                                                            final TextView performersLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (performersLabel != null) {
                                                                                                // Declared as ImageView, so any ImageView subclass
                                                                                                // with this id satisfies the lookup. A view of an
                                                                                                // unrelated type fails with ClassCastException at
                                                                                                // this assignment.
                                                                                                id = R.id.song_image;
                                                                                                final ImageView songImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (songImage != null) {
                                                                                                    // subtitle and summary are plain TextViews, checked
                                                                                                    // just before title, the last lookup.
                                                                                                    id = R.id.subtitle;
                                                                                                    final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (subtitle != null) {
                                                                                                        id = R.id.summary;
                                                                                                        final TextView summary = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (summary != null) {
                                                                                                            // Only this id comes from a different R class. It
                                                                                                            // must equal the layout's title id, or the lookup
                                                                                                            // fails and the message names that resource.
                                                                                                            id = com.bitmovin.player.R.id.title;
                                                                                                            final TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                                                            // A non-null title means all twenty-four children
                                                                                                            // were found, which is the only way to reach the
                                                                                                            // return.
                                                                                                            if (title != null) {
                                                                                                                // root is passed twice to fill both root fields. The
                                                                                                                // remaining twenty-four arguments are the views in
                                                                                                                // lookup order.
                                                                                                                return new SongDetailBinding(root, root, bottomSheetToolbarBinding, composers, composersGroup, composersLabel, conductors, conductorsGroup, conductorsLabel, imageHolder, label, labelGroup, labelLabel, labelNumber, labelNumberGroup, labelNumberLabel, orchestras, orchestrasGroup, orchestrasLabel, performers, performersGroup, performersLabel, songImage, subtitle, summary, title);
                                                                                                            }
                                                                                                            // Each break exits the labeled block from its own
                                                                                                            // depth, skips the return and lands on the throw
                                                                                                            // with id still set.
                                                                                                            break missingId;
                                                                                                        }
                                                                                                        break missingId;
                                                                                                    }
                                                                                                    break missingId;
                                                                                                }
                                                                                                break missingId;
                                                                                            }
                                                                                            break missingId;
                                                                                        }
                                                                                        break missingId;
                                                                                    }
                                                                                    break missingId;
                                                                                }
                                                                                break missingId;
                                                                            }
                                                                            break missingId;
                                                                        }
                                                                        break missingId;
                                                                    }
                                                                    break missingId;
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    // Reached when composers is absent, and the toolbar binding already built is
                    // discarded. A missing toolbar needs no break: it simply falls out of the
                    // block.
                    break missingId;
                }
            }
        }
        // Converts the numeric id to its full resource name, of the form package:id/name, for the
        // message. An id unknown to these resources makes getResourceName throw
        // Resources.NotFoundException instead.
        final String resourceName = rootView.getResources().getResourceName(id);
        // A missing required child is reported as NullPointerException, so code that catches that
        // type also catches this bind failure.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
