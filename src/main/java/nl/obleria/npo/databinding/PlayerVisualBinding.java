/*
 * Abstract binding with no view fields at all, only a BroadcastViewModel variable that the
 * abstract setVisual sets and getVisual reads back.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.visual.BroadcastViewModel;

public abstract class PlayerVisualBinding extends ViewDataBinding {
  protected BroadcastViewModel mVisual;

  protected PlayerVisualBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVisual(BroadcastViewModel visual);

  public BroadcastViewModel getVisual() {
    return mVisual;
  }
}
