/*
 * Binds the live radio stations section. inflate builds the layout without attaching it and then
 * calls bind. bind casts the root to a ConstraintLayout for content and looks up the title text
 * and the station RecyclerView by id. A missing child ends bind with a NullPointerException that
 * names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import nl.obleria.npo.luister.R;

public final class LiveRadioBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout content;
    public final MaterialTextView liveRadioTitle;
    public final RecyclerView rcvLiveRadio;

    private LiveRadioBinding(@NonNull ConstraintLayout rootView,
            ConstraintLayout content,
            MaterialTextView liveRadioTitle,
            RecyclerView rcvLiveRadio) {
        this.root = rootView;
        // content and root hold the same ConstraintLayout.
        this.content = content;
        this.liveRadioTitle = liveRadioTitle;
        this.rcvLiveRadio = rcvLiveRadio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root rather than parent, so bind
        // below searches and casts the right view; attaching happens afterwards if requested.
        View root = inflater.inflate(R.layout.view_live_radio_stations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRadioBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root that is not a ConstraintLayout throws ClassCastException here, before any
            // lookup runs.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.live_radio_title;
            MaterialTextView liveRadioTitle = ViewBindings.findChildViewById(rootView, id);
            if (liveRadioTitle == null) break missingId;

            id = R.id.rcv_live_radio;
            RecyclerView rcvLiveRadio = ViewBindings.findChildViewById(rootView, id);
            if (rcvLiveRadio == null) break missingId;

            return new LiveRadioBinding((ConstraintLayout) rootView, content, liveRadioTitle, rcvLiveRadio);
        }
        // Reached only by a break; id then holds live_radio_title or rcv_live_radio, whichever
        // lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
