/*
 * Abstract data-binding holder for a layout with a RecyclerView list, two NpoMediaPlayer views
 * named player and playerFullscreen, a title text view and a toolbar. The constructor stores each
 * view in a public final field and declares no variables.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.prinerio.player.NpoMediaPlayer;

public abstract class PlayerListBinding2 extends ViewDataBinding {

  // bindings
  public final RecyclerView list;
  public final NpoMediaPlayer player;
  public final NpoMediaPlayer playerFullscreen;
  public final TextView titleTextView;
  public final Toolbar toolbar;

  /**
   * The views come in already resolved, and localFieldCount goes straight to ViewDataBinding.
   */
  protected PlayerListBinding2(Object bindingComponent, View view, int localFieldCount, RecyclerView list, NpoMediaPlayer player, NpoMediaPlayer playerFullscreen, TextView titleTextView, Toolbar toolbar) {
    super(bindingComponent, view, localFieldCount);
    this.list = list;
    this.player = player;
    this.playerFullscreen = playerFullscreen;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }
}
