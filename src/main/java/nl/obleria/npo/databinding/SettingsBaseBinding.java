/*
 * Abstract binding base for a settings screen that holds a public final reference to every mapped
 * view, from header, content and footer layouts to rows of icons, switches and labels, plus the
 * PlayerSettings model. A concrete subclass passes all views to the constructor once and
 * implements setSettingsViewModel, which decides how a new model is stored and whether a rebind
 * follows. Only getSettingsViewModel reads the model back here.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.settings.PlayerSettings;

/**
 * Subclasses must supply the views in the constructor's exact parameter order, since many share a
 * type and a swapped pair would still compile.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {

    /**
     * Assigned only by subclasses in setSettingsViewModel; stays null until that is called.
     */
    protected PlayerSettings settingsViewModel;

    /**
     * Views
     */
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Space topSpace;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final Group detailsGroup;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final Guideline leftGuideline;
    @NonNull
    public final Guideline rightGuideline;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final Space spacer;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final Guideline footerStartGuideline;
    @NonNull
    public final Guideline footerEndGuideline;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final TextView rowTitle;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final AppCompatImageView secondRowIcon;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final AppCompatImageView thirdRowIcon;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final AppCompatImageView fourthRowIcon;
    @NonNull
    public final SwitchCompat firstSwitch;
    @NonNull
    public final SwitchCompat secondSwitch;
    @NonNull
    public final SwitchCompat thirdSwitch;
    @NonNull
    public final SwitchCompat fourthSwitch;
    @NonNull
    public final SwitchCompat fifthSwitch;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fifthLabel;

    /**
     * Each concrete binding chooses which dirty bits and rebind requests a new model triggers.
     */
    public abstract void setSettingsViewModel(@Nullable PlayerSettings viewModel);

    /**
     * Returns whatever the subclass last stored, or null before any model has been set.
     */
    public PlayerSettings getSettingsViewModel() {
        return settingsViewModel;
    }

    protected SettingsBaseBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final TextView headerText, final TextView subtitleText, final ConstraintLayout headerLayout,
            final Guideline startGuideline, final Guideline endGuideline, final Space topSpace, final ConstraintLayout contentLayout,
            final Guideline topGuideline, final Guideline bottomGuideline, final TextView titleText, final TextView valueText,
            final Group detailsGroup, final View divider, final ConstraintLayout itemLayout, final Space bottomSpace,
            final Guideline leftGuideline, final Guideline rightGuideline, final TextView captionText, final Space spacer,
            final ConstraintLayout footerLayout, final Guideline footerStartGuideline, final Guideline footerEndGuideline,
            final AppCompatImageView firstIcon, final AppCompatImageView secondIcon, final LinearLayout firstRow,
            final TextView rowTitle, final LinearLayout secondRow, final AppCompatImageView secondRowIcon,
            final LinearLayout thirdRow, final AppCompatImageView thirdRowIcon, final LinearLayout fourthRow,
            final AppCompatImageView fourthRowIcon, final SwitchCompat firstSwitch, final SwitchCompat secondSwitch,
            final SwitchCompat thirdSwitch, final SwitchCompat fourthSwitch, final SwitchCompat fifthSwitch,
            final TextView firstLabel, final TextView secondLabel, final TextView thirdLabel,
            final TextView fourthLabel, final TextView fifthLabel) {
        // localFieldCount sizes the base class's table of observable slots and must cover every
        // slot the subclass registers.
        super(bindingComponent, root, localFieldCount);
        // The fields are final, so these references are fixed for the binding's lifetime and
        // cannot be swapped after construction.
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.topSpace = topSpace;
        this.contentLayout = contentLayout;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailsGroup = detailsGroup;
        this.divider = divider;
        this.itemLayout = itemLayout;
        this.bottomSpace = bottomSpace;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.captionText = captionText;
        this.spacer = spacer;
        this.footerLayout = footerLayout;
        this.footerStartGuideline = footerStartGuideline;
        this.footerEndGuideline = footerEndGuideline;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstRow = firstRow;
        this.rowTitle = rowTitle;
        this.secondRow = secondRow;
        this.secondRowIcon = secondRowIcon;
        this.thirdRow = thirdRow;
        this.thirdRowIcon = thirdRowIcon;
        this.fourthRow = fourthRow;
        this.fourthRowIcon = fourthRowIcon;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.fifthSwitch = fifthSwitch;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }
}
