/*
 * Holds typed references to the views of a now-playing screen under a CoordinatorLayout root,
 * found once by bind in an already inflated tree. bind looks up the required ids in a fixed order
 * inside a labeled block and breaks out at the first id with no matching child, so the thrown
 * NullPointerException names that id. Two of the ids come from the player library's R class
 * instead of the app's. No inflate method is offered, so the caller supplies the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NowPlayingBinding2 implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final RecyclerView buttonsList;

  public final TextView date;

  public final LinearLayout nowPlayingContainer;

  public final LinearLayout optionButtonsContainer;

  public final FrameLayout playerContainer;

  public final TextView playingLabel;

  public final TextView presenters;

  public final NestedScrollView scrollView;

  public final TextView songArtist;

  public final ImageView songImage;

  public final CardView songImageHolder;

  public final TextView songTitle;

  public final TextView summary;

  public final TextView thisBroadcast;

  public final TextView title;

  /**
   * Private, so instances come only from bind, after each looked-up view has been checked for
   * null.
   */
  private NowPlayingBinding2(CoordinatorLayout rootView, RecyclerView buttonsList, TextView date,
      LinearLayout nowPlayingContainer, LinearLayout optionButtonsContainer,
      FrameLayout playerContainer, TextView playingLabel, TextView presenters,
      NestedScrollView scrollView, TextView songArtist, ImageView songImage,
      CardView songImageHolder, TextView songTitle, TextView summary, TextView thisBroadcast,
      TextView title) {
    this.rootView = rootView;
    this.buttonsList = buttonsList;
    this.date = date;
    this.nowPlayingContainer = nowPlayingContainer;
    this.optionButtonsContainer = optionButtonsContainer;
    this.playerContainer = playerContainer;
    this.playingLabel = playingLabel;
    this.presenters = presenters;
    this.scrollView = scrollView;
    this.songArtist = songArtist;
    this.songImage = songImage;
    this.songImageHolder = songImageHolder;
    this.songTitle = songTitle;
    this.summary = summary;
    this.thisBroadcast = thisBroadcast;
    this.title = title;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches the root's children and their subtrees, never the root itself, so
   * none of these ids may sit on the root. A view found under an id but of another type throws
   * ClassCastException at its cast. A null rootView ends in a bare NullPointerException from
   * getResources.
   */
  public static NowPlayingBinding2 bind(View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks here, id still holds
    // that view's id for the message after the block.
    missingId: {
      // The ids buttons_list_video_player and option_buttons_container_video_player differ from
      // their field names; trace them in the layout by id, not by field name.
      id = R.id.buttons_list_video_player;
      RecyclerView buttonsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (buttonsList == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.now_playing_container;
      LinearLayout nowPlayingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingContainer == null) {
        break missingId;
      }

      id = R.id.option_buttons_container_video_player;
      LinearLayout optionButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playing_label;
      TextView playingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playingLabel == null) {
        break missingId;
      }

      id = R.id.presenters;
      TextView presenters = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (presenters == null) {
        break missingId;
      }

      // This id constant comes from com.bitmovin.player.R rather than the app's R, so the layout's
      // view must carry the id that constant refers to.
      id = com.bitmovin.player.R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.song_artist;
      TextView songArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (songArtist == null) {
        break missingId;
      }

      id = R.id.song_image;
      ImageView songImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = R.id.song_image_holder;
      CardView songImageHolder = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (songImageHolder == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.this_broadcast;
      TextView thisBroadcast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thisBroadcast == null) {
        break missingId;
      }

      // Also taken from com.bitmovin.player.R, like scrollView. Because this is the last check, a
      // missing title is reported only once every view above was found.
      id = com.bitmovin.player.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeded, so a root that is not a
      // CoordinatorLayout fails here with ClassCastException, not with the missing-view message.
      // Arguments follow the constructor's order. Many are TextViews, so swapping two would
      // compile and bind the wrong view.
      return new NowPlayingBinding2((CoordinatorLayout) rootView, buttonsList, date, nowPlayingContainer,
          optionButtonsContainer, playerContainer, playingLabel, presenters, scrollView,
          songArtist, songImage, songImageHolder, songTitle, summary, thisBroadcast, title);
    }
    // Reached only by a break. getResourceName gives the id's package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
