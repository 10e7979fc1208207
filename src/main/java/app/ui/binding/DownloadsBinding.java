/*
 * Binds a downloads screen rooted at a ConstraintLayout: a list, an empty-state group with an
 * icon, title and subtitle, and two children wrapped as nested bindings for delete buttons and a
 * title toolbar. bind checks seven ids in order, each inside the previous success branch, and
 * builds the binding only when all of them resolve. Otherwise it throws, naming the first id that
 * failed, and getRoot returns the view passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

public final class DownloadsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final DeleteButtonsBinding adapterDeleteButtons;
    public final ImageView noDownloadsIcon;
    public final RecyclerView list;
    /**
     * A ConstraintLayout Group, so setting its visibility applies to the views it references in
     * the layout.
     */
    public final Group noDownloadsGroup;
    public final TextView noDownloadsSubtitle;
    public final TextView noDownloadsTitle;
    public final TitleToolbarBinding toolbarHolder;

    private DownloadsBinding(final ConstraintLayout rootView, final DeleteButtonsBinding adapterDeleteButtons, final ImageView noDownloadsIcon, final RecyclerView list, final Group noDownloadsGroup, final TextView noDownloadsSubtitle, final TextView noDownloadsTitle, final TitleToolbarBinding toolbarHolder) {
        this.rootView = rootView;
        this.adapterDeleteButtons = adapterDeleteButtons;
        this.noDownloadsIcon = noDownloadsIcon;
        this.list = list;
        this.noDownloadsGroup = noDownloadsGroup;
        this.noDownloadsSubtitle = noDownloadsSubtitle;
        this.noDownloadsTitle = noDownloadsTitle;
        this.toolbarHolder = toolbarHolder;
    }

    /**
     * Field names and ids differ in places, for example noDownloadsIcon comes from
     * icon_no_downloads. Search for the id, not the field, when tracing a failure message.
     */
    public static DownloadsBinding bind(final View view) {
        // Holds the id looked up last, so the error names the missing view.
        int id = R.id.adapter_delete_buttons;
        final View adapterDeleteButtons = ViewBindings.findChildViewById(view, R.id.adapter_delete_buttons);
        if (adapterDeleteButtons != null) {
            // The delete-button sub-binding is created at once, before any other lookup, so its
            // bind runs even if a later view then turns out to be missing.
            final DeleteButtonsBinding deleteButtons = DeleteButtonsBinding.bind(adapterDeleteButtons);
            id = R.id.icon_no_downloads;
            final ImageView noDownloadsIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_no_downloads);
            if (noDownloadsIcon != null) {
                id = R.id.list;
                final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
                if (list != null) {
                    id = R.id.no_downloads_group;
                    final Group noDownloadsGroup = (Group) ViewBindings.findChildViewById(view, R.id.no_downloads_group);
                    if (noDownloadsGroup != null) {
                        id = R.id.no_downloads_subtitle;
                        final TextView noDownloadsSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.no_downloads_subtitle);
                        if (noDownloadsSubtitle != null) {
                            id = R.id.no_downloads_title;
                            final TextView noDownloadsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.no_downloads_title);
                            if (noDownloadsTitle != null) {
                                id = R.id.toolbar_holder;
                                final View toolbarHolder = ViewBindings.findChildViewById(view, R.id.toolbar_holder);
                                if (toolbarHolder != null) {
                                    // TitleToolbarBinding.bind runs inline as the last step, and
                                    // the root cast to ConstraintLayout also happens only on this
                                    // line.
                                    return new DownloadsBinding((ConstraintLayout) view, deleteButtons, noDownloadsIcon, list, noDownloadsGroup, noDownloadsSubtitle, noDownloadsTitle, TitleToolbarBinding.bind(toolbarHolder));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking no_downloads_group passes the first three checks, leaves id at
        // R.id.no_downloads_group, and falls through to here with that name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
