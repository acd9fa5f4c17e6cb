/*
 * Shows a nullable title string as HTML text in a TextView inside a ScrollView. setTitle, or
 * setVariable with id 2, stores the string, sets dirty bit 0 and schedules a rebind;
 * executeBindings then takes and clears the flags under the lock and passes the title to
 * ViewHelpers.setHtmlText whenever bit 0 or bit 1 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrotix.minipod.R;

import app.ui.ViewHelpers;

public class DescriptionBinding extends TitleTextBinding {

    // bit 0: title changed, bit 1: rebind everything
    public long mDirtyFlags = -1;

    public DescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots found by binding tag with no id map: slot 0 is the ScrollView root and slot 1
        // the title view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,
                2, null, null));
    }

    private DescriptionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        ScrollView scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        this.titleTextView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 makes the first pass set the text even if setTitle is never called, so a null
            // title is applied too.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected with false and nothing is stored.
        if (2 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags inside the lock means a setTitle arriving during
            // the view update marks a new pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewHelpers.setHtmlText(titleTextView, title);
        }
    }
}
