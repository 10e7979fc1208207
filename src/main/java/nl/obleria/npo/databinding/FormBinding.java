/*
 * Binds a profile form to a ProfileViewModel in both directions. executeBindings reads seven
 * LiveData values (profile-changed, can-submit, email, update-success, newsletter, phone, name)
 * into text fields, switches, button alpha and root visibility. Five inverse listeners write user
 * edits back into the matching MutableLiveData, and the submit button calls submit(). All of this
 * goes through one mDirtyFlags long, guarded by the object lock: bits 0x1–0x40 stand for the seven
 * LiveData slots, 0x80 for a new view model and 0x100 for a full invalidation.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.message.ProfileViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

/**
 * Implements ClickCallback so that IndexedClickListener can route submit-button clicks back to
 * onViewClicked.
 */
public class FormBinding extends MessageBinding implements IndexedClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = null;
    }

    // views
    private final android.widget.ScrollView scrollView;
    private final SwitchCompat switchView;
    private final TextView termsText;
    private final Button submitButton;

    public FormBinding(androidx.databinding.DataBindingComponent bindingComponent,  View root) {
        // mapBindings fills ten slots, indices 0 to 9, from the layout's binding tags; no view is
        // found by id because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData slots that onFieldChange and updateLiveDataRegistration
        // use. The six views go to MessageBinding's fields in the order its constructor takes
        // them.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            );
        // Each view's binding tag is cleared once it has been stored, because the tag is only
        // needed while mapBindings locates the view.
        this.rootLayout.setTag(null);
        this.nameField.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.switchView = (SwitchCompat) bindings[4];
        this.switchView.setTag(null);
        this.termsText = (TextView) bindings[6];
        this.termsText.setTag(null);
        this.submitButton = (Button) bindings[9];
        this.submitButton.setTag(null);
        this.emailField.setTag(null);
        this.phoneField.setTag(null);
        this.submitText.setTag(null);
        this.enableSwitch.setTag(null);
        setRootTag(root);
        // The clickListener is created before invalidateAll, so it already exists when the first
        // executeBindings installs it. The index 1 comes back in onViewClicked, which ignores it.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    // Invalidate local dirty flags.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x100 is set, but every mask in executeBindings includes it. The first pass
            // therefore reads all seven LiveData values and runs the one-time setup branch.
            this.mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the 0x100 bit set in the constructor
            // before the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callback when data has changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateLiveDataRegistration calls: 0 is
        // getProfileChanged(), 1 getCanSubmit(), 2 getEmail(), 3 getUpdateSuccess(), 4
        // getNewsletter(), 5 getPhone() and 6 getName().
        switch (localFieldId) {
            case 0 :
                return onChangeProfileChangedData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCanSubmitData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeEmailData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeUpdateSuccessData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeNewsletterData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangePhoneData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeNameData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot id reports no change, so no rebind is scheduled.
        return false;
    }
    /**
     * Each onChange handler turns one slot into one bit: profile-changed 0x1, can-submit 0x2,
     * email 0x4, update-success 0x8, newsletter 0x10, phone 0x20, name 0x40. Returning true makes
     * ViewDataBinding schedule a rebind. Any fieldId other than 0 is ignored.
     */
    private boolean onChangeProfileChangedData(androidx.lifecycle.LiveData<java.lang.Boolean> profileChangedData, int fieldId) {
        switch (fieldId) {
            // 0: the whole value changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCanSubmitData(androidx.lifecycle.LiveData<java.lang.Boolean> canSubmitData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmailData(androidx.lifecycle.LiveData<java.lang.String> emailData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUpdateSuccessData(androidx.lifecycle.LiveData<java.lang.Boolean> updateSuccessData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNewsletterData(androidx.lifecycle.LiveData<java.lang.Boolean> newsletterData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePhoneData(androidx.lifecycle.LiveData<java.lang.String> phoneData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNameData(androidx.lifecycle.LiveData<java.lang.String> nameData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        // The 0x80 bit appears in every read mask (0x181 through 0x1c0), so a new view model makes
        // the next pass fetch and re-register all seven LiveData objects from it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(41);
        // requestRebind only schedules the work, so several setter calls before the next frame
        // collapse into one executeBindings pass.
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int index, android.view.View view)
    {
        // If the view model is null, a tap on submit does nothing.
        ProfileViewModel viewModel = this.mViewModel;
        if((viewModel) != (null)) {
            viewModel.submit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared while the lock is held. A LiveData change that arrives
        // while binding is running sets fresh bits and triggers a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.mViewModel;
        boolean viewModelProfileChangedValue;
        java.lang.String viewModelNameValue;
        java.lang.String viewModelEmailValue;
        float viewModelCanSubmitAlpha;
        boolean viewModelUpdateSuccessValue;
        boolean viewModelNewsletterValue;
        java.lang.String viewModelPhoneValue;

        // 0x1ff covers all nine bits. If none of them is set, every value takes its default and no
        // apply step below runs, because each apply mask is a subset of these bits.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Example: a change in profile-changed alone sets 0x1, so only this branch (mask
            // 0x181) reads its LiveData, and the email, phone and other branches are skipped.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<java.lang.Boolean> viewModelProfileChangedData = null;
                if (viewModel != null) {
                    viewModelProfileChangedData = viewModel.getProfileChanged();
                }
                // Registering in slot 0 ties this LiveData to case 0 of onFieldChange. Passing
                // null drops the observation when there is no view model.
                updateLiveDataRegistration(0, viewModelProfileChangedData);
                // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset
                // value leaves the switch unchecked.
                viewModelProfileChangedValue = safeUnbox(viewModelProfileChangedData != null ? viewModelProfileChangedData.getValue() : null);
            } else {
                viewModelProfileChangedValue = false;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<java.lang.Boolean> viewModelCanSubmit = null;
                if (viewModel != null) {
                    viewModelCanSubmit = viewModel.getCanSubmit();
                }
                updateLiveDataRegistration(1, viewModelCanSubmit);
                boolean viewModelCanSubmitValue = safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelCanSubmitValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Example: canSubmit true gives alpha 1.0. False or null gives 0.4, so the button
                // is dimmed but still receives clicks.
                viewModelCanSubmitAlpha = ((viewModelCanSubmitValue) ? (1.0F) : (0.4F));
            } else {
                // The 0.0 is never applied, because the alpha step uses the same 0x182 mask as
                // this branch.
                viewModelCanSubmitAlpha = 0.0F;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<java.lang.String> viewModelEmailData = null;
                if (viewModel != null) {
                    viewModelEmailData = viewModel.getEmail();
                }
                // Slot 2 links the email LiveData to case 2 of onFieldChange. A null LiveData
                // leaves the value null, and the bound field is then given null text.
                updateLiveDataRegistration(2, viewModelEmailData);
                if (viewModelEmailData != null) {
                    viewModelEmailValue = viewModelEmailData.getValue();
                } else {
                    viewModelEmailValue = null;
                }
            } else {
                viewModelEmailValue = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<java.lang.Boolean> viewModelUpdateSuccessData = null;
                if (viewModel != null) {
                    viewModelUpdateSuccessData = viewModel.getUpdateSuccess();
                }
                // Slot 3 is read only to drive the root layout's visibility further down.
                updateLiveDataRegistration(3, viewModelUpdateSuccessData);
                viewModelUpdateSuccessValue = safeUnbox(viewModelUpdateSuccessData != null ? viewModelUpdateSuccessData.getValue() : null);
            } else {
                viewModelUpdateSuccessValue = false;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<java.lang.Boolean> viewModelNewsletterData = null;
                if (viewModel != null) {
                    viewModelNewsletterData = viewModel.getNewsletter();
                }
                updateLiveDataRegistration(4, viewModelNewsletterData);
                viewModelNewsletterValue = safeUnbox(viewModelNewsletterData != null ? viewModelNewsletterData.getValue() : null);
            } else {
                viewModelNewsletterValue = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<java.lang.String> viewModelPhoneData = null;
                if (viewModel != null) {
                    viewModelPhoneData = viewModel.getPhone();
                }
                // Slot 5 links the phone LiveData to case 5 of onFieldChange.
                updateLiveDataRegistration(5, viewModelPhoneData);
                if (viewModelPhoneData != null) {
                    viewModelPhoneValue = viewModelPhoneData.getValue();
                } else {
                    viewModelPhoneValue = null;
                }
            } else {
                viewModelPhoneValue = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<java.lang.String> viewModelNameData = null;
                if (viewModel != null) {
                    viewModelNameData = viewModel.getName();
                }
                // Slot 6 links the name LiveData to case 6 of onFieldChange.
                updateLiveDataRegistration(6, viewModelNameData);
                if (viewModelNameData != null) {
                    viewModelNameValue = viewModelNameData.getValue();
                } else {
                    viewModelNameValue = null;
                }
            } else {
                viewModelNameValue = null;
            }
        } else {
            viewModelNameValue = null;
            viewModelEmailValue = null;
            viewModelPhoneValue = null;
            viewModelUpdateSuccessValue = false;
            viewModelCanSubmitAlpha = 0.0F;
            viewModelNewsletterValue = false;
            viewModelProfileChangedValue = false;
        }
        // In the apply phase each view is touched only when one of its own mask bits is dirty.
        // Example: a newsletter change updates only enableSwitch.
        if ((dirtyFlags & 0x188L) != 0) {
            // The root layout is visible only when update-success is true. A false or null value
            // makes it gone.
            ViewBindingAdaptersKt.setVisibleOrGone(this.rootLayout, viewModelUpdateSuccessValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // TextViewBindingAdapter.setText leaves the text unchanged when it already matches, so
            // the watcher writing the same text back does not cause an endless loop.
            TextViewBindingAdapter.setText(this.nameField, viewModelEmailValue);
        }
        // This branch runs only on a full invalidation. It installs the text watchers, the switch
        // listeners and the click listener once, and passes the url_terms string resource to
        // tintCompoundDrawables for three views.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameField, null, null, null, usernameWatcher);
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, switchWatcher);
            TextView termsText = this.termsText;
            ViewBindingAdaptersKt.tintCompoundDrawables(termsText,
                    termsText.getResources().getString(R.string.url_terms));
            this.submitButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.phoneField, null, null, null, confirmWatcher);
            TextView submitText = this.submitText;
            ViewBindingAdaptersKt.tintCompoundDrawables(submitText,
                    submitText.getResources().getString(R.string.url_terms));
            android.widget.CompoundButton enableSwitch = this.enableSwitch;
            ViewBindingAdaptersKt.tintCompoundDrawables(enableSwitch,
                    enableSwitch.getResources().getString(R.string.url_terms));
            CompoundButtonBindingAdapter.setListeners(this.enableSwitch, null, optInWatcher);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // setChecked from CompoundButtonBindingAdapter skips the call when the state already
            // matches, which avoids re-firing switchWatcher.
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelProfileChangedValue);
        }
        // View.setAlpha needs API level 11, so on older builds the alpha is skipped.
        if ((dirtyFlags & 0x182L) != 0 && getBuildSdkInt() >= 11) {
            this.submitButton.setAlpha(viewModelCanSubmitAlpha);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // emailField receives the value from getName(); passwordWatcher carries edits back the
            // same way.
            TextViewBindingAdapter.setText(this.emailField, viewModelNameValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // phoneField pairs with getPhone() through confirmWatcher.
            TextViewBindingAdapter.setText(this.phoneField, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The checked state of enableSwitch follows the newsletter value, with null treated as
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, viewModelNewsletterValue);
        }
    }

    /**
     * Assigned once in the constructor and installed on submitButton during the full-invalidation
     * pass.
     */
    private final android.view.View.OnClickListener clickListener;

        /**
         * Each inverse listener runs when the user edits its view. It writes the view's current
         * state into a MutableLiveData, which calls onFieldChange and schedules a rebind. The edit
         * is dropped if the view model or its LiveData is null.
         */
        private InverseBindingListener usernameWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // nameField text -> viewModel.email
                java.lang.String nameFieldGetTextString = TextViewBindingAdapter.getTextString(nameField);
                ProfileViewModel viewModel = FormBinding.this.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = viewModel.getEmail();
                    if (viewModelEmail != null) {
                        viewModelEmail.setValue(nameFieldGetTextString);
                    }
                }
            }
        };
        /**
         * Toggling switchView by hand writes the new state into getProfileChanged(). The next pass
         * then sets the switch to that same state, and setChecked does nothing because the state
         * already matches.
         */
        private InverseBindingListener switchWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // switchView checked state -> viewModel.profileChanged
                boolean switchViewIsChecked = switchView.isChecked();
                ProfileViewModel viewModel = FormBinding.this.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProfileChanged = viewModel.getProfileChanged();
                    if (viewModelProfileChanged != null) {
                        viewModelProfileChanged.setValue(switchViewIsChecked);
                    }
                }
            }
        };
        /**
         * The mirror of the setText on emailField: what the user types there goes into getName().
         */
        private InverseBindingListener passwordWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // emailField text -> viewModel.name
                java.lang.String emailFieldGetTextString = TextViewBindingAdapter.getTextString(emailField);
                ProfileViewModel viewModel = FormBinding.this.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = viewModel.getName();
                    if (viewModelName != null) {
                        viewModelName.setValue(emailFieldGetTextString);
                    }
                }
            }
        };
        private InverseBindingListener confirmWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // phoneField text -> viewModel.phone
                java.lang.String phoneFieldGetTextString = TextViewBindingAdapter.getTextString(phoneField);
                ProfileViewModel viewModel = FormBinding.this.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = viewModel.getPhone();
                    if (viewModelPhone != null) {
                        viewModelPhone.setValue(phoneFieldGetTextString);
                    }
                }
            }
        };
        /**
         * Toggling enableSwitch writes the new state into getNewsletter(), closing the loop with
         * the setChecked call at the end of executeBindings.
         */
        private InverseBindingListener optInWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // enableSwitch checked state -> viewModel.newsletter
                boolean enableSwitchIsChecked = enableSwitch.isChecked();
                ProfileViewModel viewModel = FormBinding.this.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNewsletter = viewModel.getNewsletter();
                    if (viewModelNewsletter != null) {
                        viewModelNewsletter.setValue(enableSwitchIsChecked);
                    }
                }
            }
        };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
