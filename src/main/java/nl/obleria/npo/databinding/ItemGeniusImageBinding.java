/*
 * Inflates the genius-image item layout and wraps it in a binding whose one bindable value is a
 * CoverInfoAdapter, set through the abstract setItem. Both inflate overloads end in
 * ViewDataBinding.inflateInternal; the shorter one only adds the default binding component.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.adapter.CoverInfoAdapter;

public abstract class ItemGeniusImageBinding extends ViewDataBinding {

  // bindable
  protected CoverInfoAdapter viewModel;

  protected ItemGeniusImageBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static ItemGeniusImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so a caller that never set one gets the same
    // result as calling the component overload with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGeniusImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource decides which views exist; with attachToRoot true the inflated view is
    // also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_genius_image, root, attachToRoot, component);
  }

  public abstract void setItem(@Nullable CoverInfoAdapter viewModel);
}
