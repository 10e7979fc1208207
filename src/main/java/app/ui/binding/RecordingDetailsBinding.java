/*
 * Gives typed access to a recording details block inside a LinearLayout root. It holds paired
 * TextViews, a value and a label, for broadcasters, composers, eras, performers, recording date
 * and venue. bind looks up the twelve texts by ID in field order, exposes the root again as
 * rootLayout, and stops at the first missing ID with a NullPointerException that names it. The
 * constructor only stores the references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

@SuppressWarnings("checkstyle:all")
public final class RecordingDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the six fields such as broadcasters has a companion field with a Label suffix, such as
   * broadcastersLabel. bind requires both fields of every pair to be present.
   */
  @NonNull
  public final TextView broadcasters;

  @NonNull
  public final TextView broadcastersLabel;

  @NonNull
  public final TextView composers;

  @NonNull
  public final TextView composersLabel;

  @NonNull
  public final TextView eras;

  @NonNull
  public final TextView erasLabel;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView performers;

  @NonNull
  public final TextView performersLabel;

  @NonNull
  public final TextView recordingDate;

  @NonNull
  public final TextView recordingDateLabel;

  @NonNull
  public final TextView venue;

  @NonNull
  public final TextView venueLabel;

  /**
   * Takes fourteen parameters: twelve TextViews and two LinearLayouts. Because so many share a
   * type, the compiler cannot catch a swapped argument, so the order must stay identical to the
   * call in bind.
   */
  private RecordingDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView broadcasters,
      @NonNull TextView broadcastersLabel, @NonNull TextView composers,
      @NonNull TextView composersLabel, @NonNull TextView eras, @NonNull TextView erasLabel,
      @NonNull LinearLayout rootLayout, @NonNull TextView performers,
      @NonNull TextView performersLabel, @NonNull TextView recordingDate,
      @NonNull TextView recordingDateLabel, @NonNull TextView venue, @NonNull TextView venueLabel) {
    this.rootView = rootView;
    this.broadcasters = broadcasters;
    this.broadcastersLabel = broadcastersLabel;
    this.composers = composers;
    this.composersLabel = composersLabel;
    this.eras = eras;
    this.erasLabel = erasLabel;
    this.rootLayout = rootLayout;
    this.performers = performers;
    this.performersLabel = performersLabel;
    this.recordingDate = recordingDate;
    this.recordingDateLabel = recordingDateLabel;
    this.venue = venue;
    this.venueLabel = venueLabel;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each pair is checked value first, then label. For composers, the lookup of R.id.composers runs
   * before R.id.composersLabel, so if both are absent the message names composers.
   */
  @NonNull
  public static RecordingDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.broadcasters;
      TextView broadcasters = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (broadcasters == null) {
        break missingId;
      }

      id = R.id.broadcastersLabel;
      TextView broadcastersLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (broadcastersLabel == null) {
        break missingId;
      }

      id = R.id.composers;
      TextView composers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (composers == null) {
        break missingId;
      }

      id = R.id.composersLabel;
      TextView composersLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (composersLabel == null) {
        break missingId;
      }

      id = R.id.eras;
      TextView eras = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eras == null) {
        break missingId;
      }

      id = R.id.erasLabel;
      TextView erasLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (erasLabel == null) {
        break missingId;
      }

      // rootLayout is the root itself, obtained by a cast between the eras and performers checks.
      // It never triggers the missing-view path.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.performers;
      TextView performers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (performers == null) {
        break missingId;
      }

      id = R.id.performersLabel;
      TextView performersLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (performersLabel == null) {
        break missingId;
      }

      id = R.id.recordingDate;
      TextView recordingDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordingDate == null) {
        break missingId;
      }

      id = R.id.recordingDateLabel;
      TextView recordingDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordingDateLabel == null) {
        break missingId;
      }

      id = R.id.venue;
      TextView venue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      id = R.id.venueLabel;
      TextView venueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (venueLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is passed twice, once cast as
      // rootView and once as rootLayout.
      return new RecordingDetailsBinding((LinearLayout) rootView, broadcasters, broadcastersLabel,
          composers, composersLabel, eras, erasLabel, rootLayout, performers, performersLabel,
          recordingDate, recordingDateLabel, venue, venueLabel);
    }
    // Reached only through a break, when id still holds the constant of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
