/*
 * Supplies the concrete bindings for the text-translate layout. The constructor maps the view tree
 * into a 16-slot array, where slot 0 is the root and slots 1 to 15 are the IDs listed in
 * sViewsWithIds, then passes each slot to the parent's typed fields. A single long, mDirtyFlags,
 * tracks pending work under synchronized(this): invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it. setViewModel only stores the
 * reference, and executeBindings writes nothing to the views.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvevo.module_translate_tools.BR;
import com.dorvevo.module_translate_tools.R;
import com.dorvevo.module_translate_tools.model.TextTranslateModel;

public class TranslateToolsActivityTranslateTrBindingImpl extends TranslateToolsActivityTranslateTrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; the slot numbers must match the
        // indices read in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivTakePhoto, 2);
        sViewsWithIds.put(R.id.ivAudioFy, 3);
        sViewsWithIds.put(R.id.ivPicFy, 4);
        sViewsWithIds.put(R.id.tvLangFrom, 5);
        sViewsWithIds.put(R.id.ivExchange, 6);
        sViewsWithIds.put(R.id.tvLangTo, 7);
        sViewsWithIds.put(R.id.etContent, 8);
        sViewsWithIds.put(R.id.ivDel, 9);
        sViewsWithIds.put(R.id.ivFyTab2, 10);
        // clMain sits in slot 11, so the constructor passes bindings[11] as the clMain argument.
        sViewsWithIds.put(R.id.clMain, 11);
        sViewsWithIds.put(R.id.tvTransResult, 12);
        sViewsWithIds.put(R.id.pbWait, 13);
        sViewsWithIds.put(R.id.ivCopy, 14);
        sViewsWithIds.put(R.id.ivPlay, 15);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TranslateToolsActivityTranslateTrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: one slot for the root plus fifteen ID slots, since sIncludes is
        // null and no included layouts take slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TranslateToolsActivityTranslateTrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order; for example
        // ivAudioFy is bindings[3] and ivBack is bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 holds the root LinearLayout; it is kept separately because it has no matching
        // field in the parent.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after field initializers have set mDirtyFlags to all ones, and replaces that value
        // with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set here, so any non-zero value means a rebind is
                // pending.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock so that the scheduling work does not run while the monitor is
        // held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; for any other ID this returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            // A variable that is not a TextTranslateModel throws ClassCastException here.
            setViewModel((TextTranslateModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TextTranslateModel ViewModel) {
        // Stores the model without touching mDirtyFlags or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the parent that no field change requires rebinding; the layout has
        // zero observed local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
