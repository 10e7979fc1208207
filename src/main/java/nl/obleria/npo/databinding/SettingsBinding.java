package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import nl.obleria.npo.luister.settings.LuisterSettingsViewModel;

/**
 * Holds the views of the settings screen, one final field per view. Fields are assigned once in
 * the constructor and never reassigned, so a field cannot later point at a different view.
 */
public abstract class SettingsBinding extends ViewDataBinding {

  public final MaterialButton primaryButton;
  public final MaterialButton secondaryButton;
  public final MaterialButton tertiaryButton;
  public final Guideline innerEndGuideline;
  public final Guideline innerStartGuideline;
  public final AppCompatImageView iconOne;
  public final AppCompatImageView iconTwo;
  public final AppCompatImageView iconThree;
  public final AppCompatImageView iconFour;
  public final AppCompatImageView iconFive;
  public final LinearLayout rowContainerOne;
  public final LinearLayout rowContainerTwo;
  public final LinearLayout rowContainerThree;
  public final LinearLayout rowContainerFour;
  public final View rowSix;
  public final TextView descriptionText;
  public final View rowOne;
  public final TextView subtitleView;
  public final View rowTwo;
  public final View rowThree;
  public final View rowFour;
  public final View rowFive;
  public final ConstraintLayout rootLayout;
  public final View dividerTop;
  public final TextView versionText;
  public final Guideline endGuideline;
  public final Guideline startGuideline;
  public final AppCompatTextView footerText;
  public final TextView sectionTitle;
  public final View dividerBottom;
  public final View dividerMiddle;
  public final SwitchCompat notificationSwitch;
  public final MaterialButtonToggleGroup optionToggleGroup;
  public final SwitchCompat autoplaySwitch;
  public final TextView headerText;
  public final TextView themeText;
  public final TextView summaryText;
  public final TextView titleView;

  // bindable
  protected LuisterSettingsViewModel viewModel;

  /**
   * Subclasses pass the views by position, so this parameter order is what must stay stable. It is
   * not the order in which the fields are declared. Swapping two parameters of the same type
   * compiles but binds the wrong view.
   */
  protected SettingsBinding(Object bindingComponent, View root, int localFieldCount,
      final TextView titleView,
      final TextView subtitleView, final ConstraintLayout rootLayout,
      final Guideline startGuideline, final Guideline endGuideline, final MaterialButton primaryButton,
      final MaterialButton secondaryButton, final MaterialButton tertiaryButton,
      final TextView headerText, final TextView descriptionText, final View dividerTop,
      final View dividerMiddle, final View dividerBottom, final View rowOne, final View rowTwo,
      final View rowThree, final View rowFour, final View rowFive, final View rowSix,
      final Guideline innerStartGuideline, final Guideline innerEndGuideline,
      final TextView sectionTitle, final AppCompatImageView iconOne, final AppCompatImageView iconTwo,
      final LinearLayout rowContainerOne, final LinearLayout rowContainerTwo,
      final AppCompatImageView iconThree, final LinearLayout rowContainerThree,
      final AppCompatImageView iconFour, final LinearLayout rowContainerFour,
      final AppCompatImageView iconFive, final SwitchCompat notificationSwitch,
      final SwitchCompat autoplaySwitch, final TextView summaryText,
      final MaterialButtonToggleGroup optionToggleGroup, final TextView themeText,
      final TextView versionText, final AppCompatTextView footerText) {
    // localFieldCount is how many observable fields a subclass may register. Registration ids it
    // uses must stay below this count.
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.rootLayout = rootLayout;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.headerText = headerText;
    this.descriptionText = descriptionText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.innerStartGuideline = innerStartGuideline;
    this.innerEndGuideline = innerEndGuideline;
    this.sectionTitle = sectionTitle;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.rowContainerOne = rowContainerOne;
    this.rowContainerTwo = rowContainerTwo;
    this.iconThree = iconThree;
    this.rowContainerThree = rowContainerThree;
    this.iconFour = iconFour;
    this.rowContainerFour = rowContainerFour;
    this.iconFive = iconFive;
    this.notificationSwitch = notificationSwitch;
    this.autoplaySwitch = autoplaySwitch;
    this.summaryText = summaryText;
    this.optionToggleGroup = optionToggleGroup;
    this.themeText = themeText;
    this.versionText = versionText;
    this.footerText = footerText;
  }

  /**
   * Subclasses implement this; callers may pass null to detach the screen from its model.
   */
  public abstract void setViewModel(@Nullable LuisterSettingsViewModel viewModel);
}
