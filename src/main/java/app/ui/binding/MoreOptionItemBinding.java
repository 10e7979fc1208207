/*
 * Binds one option row made of an icon, a title, a setting text and a dot text view, and can
 * inflate that row from item_more_option. inflate passes the new root to bind. bind checks each
 * child id in a fixed order, casts the root to LinearLayout and throws naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

public final class MoreOptionItemBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final TextView dot;

    public final ImageView imageView;

    /**
     * Not a child found by id: it is the row's root, the same instance as rootLayout.
     */
    public final LinearLayout container;

    public final TextView setting;

    public final TextView title;

    private MoreOptionItemBinding(LinearLayout rootLayout, TextView dot, ImageView imageView,
            LinearLayout container, TextView setting, TextView title) {
        this.rootLayout = rootLayout;
        this.dot = dot;
        this.imageView = imageView;
        this.container = container;
        this.setting = setting;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without attaching, so the returned view is the row root itself. It is added to
     * parent only when attachToParent is true, and parent must then be non-null.
     */
    public static MoreOptionItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_more_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MoreOptionItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.dot;
            TextView dot = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root is cast here and again at construction; both casts yield the same object,
            // so container and rootLayout are equal.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.setting;
            TextView setting = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            // The title id is taken from the com.bitmovin.player R class rather than the app's R,
            // so the view in this row must carry the id that constant names.
            id = com.bitmovin.player.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new MoreOptionItemBinding((LinearLayout) rootView, dot, imageView, container,
                    setting, title);
        }
        // Reached only after a break; id still names the failed lookup, for example dot when the
        // row has no dot view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
