/*
 * Binds the home layout's views: a static table gives each named view id a slot, mapBindings fills
 * a 16-slot array from the inflated root, and the private constructor casts those slots into the
 * fields of ActivityHomeBinding. The layout has no variables or observed fields, so a single dirty
 * flag is the only state: invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package com.priletec.priletec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priletec.priletec.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the bindings indexes read in the private constructor and
        // stay under the size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root view, which has no entry here.
        sViewsWithIds.put(R.id.toolbarHomeGallery, 1);
        sViewsWithIds.put(R.id.imageViewHomeGalleryGallery, 2);
        sViewsWithIds.put(R.id.imageViewHomeGalleryCamera, 3);
        sViewsWithIds.put(R.id.imageViewHomeGalleryFacebook, 4);
        sViewsWithIds.put(R.id.toolbarHomePixabay, 5);
        sViewsWithIds.put(R.id.textViewHomePixabayTitle, 6);
        sViewsWithIds.put(R.id.editTextHomePixabaySearch, 7);
        sViewsWithIds.put(R.id.recyclerViewHomeGallery, 8);
        sViewsWithIds.put(R.id.recyclerViewHomePixabay, 9);
        sViewsWithIds.put(R.id.recyclerViewHomeUnSplash, 10);
        sViewsWithIds.put(R.id.textViewNoSearchResults, 11);
        sViewsWithIds.put(R.id.linearLayoutBottomHome, 12);
        sViewsWithIds.put(R.id.imageViewHomeGallery, 13);
        sViewsWithIds.put(R.id.imageViewHomePixabay, 14);
        sViewsWithIds.put(R.id.imageViewHomeUnplash, 15);
    }

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root at slot 0 plus the fifteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass constructor's parameter order, not slot order:
        // editTextHomePixabaySearch sits at slot 7 yet is the first view argument; the 0 is the
        // observed-field count.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // This runs after mapBindings has read the root's tag; clearing it and then calling
        // setRootTag stores this binding on the root for DataBindingUtil.getBinding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts at all ones; the constructor's call here leaves it at 0x1.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the flag, so hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
