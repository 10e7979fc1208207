/*
 * Binds one channel row. A detail view model supplies the channel name, which becomes the title
 * text and, lowercased, the content description. A list view model supplies the logo resource and
 * receives the channel when the row is tapped. Each setter marks its own dirty bit and requests a
 * rebind, and executeBindings later applies only the parts whose bits are set.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.binding.ChannelDetailViewModel;
import nl.obleria.npo.binding.ChannelListViewModel;
import nl.obleria.npo.data.model.Channel;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class ChannelItemBinding extends ItemDetailBinding implements IndexedClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The divider has no binding expression, so mapBindings finds it by id and puts it in slot
        // 3 of the 4-slot array.
        viewIdMap.put(R.id.divider, 3);
    }
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public ChannelItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ChannelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[3]
        );
        // Clearing the tags after mapBindings has used them to locate these views turns them back
        // into plain views.
        this.itemImage.setTag(null);
        this.itemTitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The click listener is built once with this binding as its callback and index 1, and it
        // is attached to the root only when the full-invalidate bit is set.
        this.clickListener = new IndexedClickListener(this, 1);
        // Replaces the -1 start value with the full-invalidate bit, so the first executeBindings
        // fills every view and attaches the click listener.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overwrites any pending bits, and because the masks 0x5 and 0x6 both contain
                // it, every view is refreshed.
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so changes arrive only through setDetail,
        // setSectionItem or invalidateAll.
        return false;
    }

    @Override
    public void setSectionItem(@Nullable ChannelListViewModel SectionItem) {
        this.sectionItem = SectionItem;
        synchronized(this) {
            // Bit 0x2 selects the logo branch, mask 0x6, in executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int index, View view) {
        ChannelDetailViewModel detailPresentationChannelDetailViewModel = detail;
        ChannelListViewModel sectionItem = this.sectionItem;

        // Both view models are read once into locals, and if either is null the tap is ignored
        // instead of throwing.
        boolean detailNotNull = ((sectionItem) != (null)) && ((detailPresentationChannelDetailViewModel) != (null));

        if (detailNotNull) {
            sectionItem.selectChannel(detailPresentationChannelDetailViewModel.getChannel());
        }
    }

    @Override
    public void setDetail(@Nullable ChannelDetailViewModel Detail) {
        this.detail = Detail;
        synchronized(this) {
            // Bit 0x1 selects the title branch, mask 0x5, in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter running during this pass
            // sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String detailPresentationChannelToLowerCase = null;
        String detailPresentationChannelName = null;
        int sectionItemLogoResId = 0;
        Channel detailPresentationChannel = null;
        ChannelDetailViewModel detail = this.detail;
        ChannelListViewModel sectionItem = this.sectionItem;

        if ((dirtyFlags & 0x5L) != 0) {

                // Each step tolerates null: a missing detail, channel or name leaves both text and
                // description null. Example: the name "Radio Two" gives the description "radio
                // two", lowercased with the default locale.
                detailPresentationChannel = ((detail != null) ? detail.getChannel() : null);

                if (detailPresentationChannel != null) {
                    detailPresentationChannelName = detailPresentationChannel.getName();
                }

                if(detailPresentationChannelName != null) {
                    detailPresentationChannelToLowerCase = detailPresentationChannelName.toLowerCase();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null section item yields resource id 0, which is still passed to
                // setImageResourceId.
                sectionItemLogoResId = ((sectionItem != null) ? sectionItem.getLogoResId() : 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdaptersKt.setImageResourceId(this.itemImage, sectionItemLogoResId);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setContentDescription is only called when the build SDK is at least 4.
            if(getBuildSdkInt() >= 4) {
                    this.itemTitle.setContentDescription(detailPresentationChannelToLowerCase);
            }
            TextViewBindingAdapter.setText(this.itemTitle, detailPresentationChannelName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the full-invalidate bit attaches the listener, so rebinds caused by the setters
            // leave it as it is.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, so variables can be set only through the typed setters.
        return false;
    }
}
