/*
 * Implements the fragment_week_toolpage binding by finding fifteen views by id and handing them to
 * the abstract parent, and it tracks pending work with a single dirty-flag word. The public
 * constructor runs mapBindings over the view tree to fill a 16-slot array. Slot 0 holds the root
 * ConstraintLayout, and slots 1 to 15 are filled through sViewsWithIds. The private constructor
 * then casts the slots into the parent's fields. No variables are stored and executeBindings
 * writes no view state, so invalidateAll, executeBindings and hasPendingBindings only set, clear
 * and test the flag under the instance lock.
 */
package com.example.module_hzd_host.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.module_hzd_host.R;

public class FragmentWeekToolpageBindingImpl extends FragmentWeekToolpageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null value here means this layout has no included sub-layouts for mapBindings to
        // resolve.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example, R.id.flowTag maps to
        // slot 12, which the private constructor casts to Flow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTopBg, 1);
        sViewsWithIds.put(R.id.ivBg, 2);
        sViewsWithIds.put(R.id.tvTab1, 3);
        sViewsWithIds.put(R.id.tvTab2, 4);
        sViewsWithIds.put(R.id.tvTab3, 5);
        sViewsWithIds.put(R.id.tvTab4, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.ivBg2, 8);
        sViewsWithIds.put(R.id.ivTab1, 9);
        sViewsWithIds.put(R.id.ivTab2, 10);
        sViewsWithIds.put(R.id.ivTab3, 11);
        sViewsWithIds.put(R.id.flowTag, 12);
        sViewsWithIds.put(R.id.ivTab4, 13);
        sViewsWithIds.put(R.id.ivTab5, 14);
        sViewsWithIds.put(R.id.ivTab6, 15);
    }
    /**
     * The root ConstraintLayout, read from slot 0 of the bindings array, which no sViewsWithIds
     * entry uses.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWeekToolpageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, made of one slot for the root plus the fifteen ids registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentWeekToolpageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order; for example,
        // flowTag comes first but is read from slot 12, and ivTopBg is tenth but comes from slot
        // 1. The value 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root layout's view tag before setRootTag associates this binding with the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the initial all-ones value, so from here on the flag is
                // either 1 or 0.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings instead of
        // running it at this point.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending work, and that includes the all-ones value the
            // field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The method stores nothing and returns true for every variableId it receives.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because no expressions are evaluated and no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
