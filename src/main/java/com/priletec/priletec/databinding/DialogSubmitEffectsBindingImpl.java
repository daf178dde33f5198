/*
 * Binds the submit-effects dialog: the confetti view takes slot 1, the back image slot 2 and the
 * submit button slot 3, mapBindings fills a 4-slot array from the root, and the private
 * constructor casts the slots into DialogSubmitEffectsBinding's fields. A dirty flag raised by
 * invalidateAll and cleared by executeBindings is the only state.
 */
package com.priletec.priletec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priletec.priletec.R;

public class DialogSubmitEffectsBindingImpl extends DialogSubmitEffectsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root view, which has no entry here.
        sViewsWithIds.put(R.id.konfettiView, 1);
        sViewsWithIds.put(R.id.imageViewDialogSubmitEffectBack, 2);
        sViewsWithIds.put(R.id.buttonDialogSubmitEffetsSubmitEffects, 3);
    }

    public DialogSubmitEffectsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root at slot 0 plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSubmitEffectsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in reverse, 3, 2, then 1, because the superclass takes the button first
        // and the confetti view last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[1]
            );
        // The root's tag is cleared once mapBindings has read it, and setRootTag stores this
        // binding in its place.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            // The layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
