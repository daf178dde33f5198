/*
 * Concrete binding for the activity_blur layout. It walks the inflated hierarchy once and puts
 * each view that has an id into an array slot chosen by a static id-to-slot table. It then passes
 * those slots to the parent constructor in that constructor's parameter order. The layout has no
 * variables and no observed fields, so rebinding tracks only one dirty flag: it is raised when the
 * binding is built and cleared when bindings run. invalidateAll, hasPendingBindings and
 * executeBindings all read or write that flag under the instance lock.
 */
package com.priletec.priletec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priletec.priletec.R;

public class ActivityBlurBindingImpl extends ActivityBlurBinding  {

    /**
     * Null because this layout includes no other bound layouts, so mapBindings has no included
     * bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The 46 entries fill slots 1 to 46;
        // slot 0 is left out because mapBindings stores the root there rather than finding it by
        // id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and below the array size of 47 passed to mapBindings; a
        // repeated number would make two views share one slot and leave another slot null.
        sViewsWithIds.put(R.id.constraintLayoutBlur, 1);
        sViewsWithIds.put(R.id.gpuImageView, 2);
        sViewsWithIds.put(R.id.zoomLayoutBlur, 3);
        sViewsWithIds.put(R.id.imageViewBlurImage, 4);
        sViewsWithIds.put(R.id.toolbarBlur, 5);
        sViewsWithIds.put(R.id.imageViewBlurMenu, 6);
        sViewsWithIds.put(R.id.imageViewBlurPresent, 7);
        sViewsWithIds.put(R.id.constraintLayoutFilterItems, 8);
        sViewsWithIds.put(R.id.recyclerViewBlurFilterName, 9);
        sViewsWithIds.put(R.id.recyclerViewBlurFilterChild, 10);
        sViewsWithIds.put(R.id.constraintLayoutEraseItems, 11);
        sViewsWithIds.put(R.id.textViewEraseSize, 12);
        sViewsWithIds.put(R.id.textViewEraseMinValue, 13);
        sViewsWithIds.put(R.id.seekBarEraseSize, 14);
        sViewsWithIds.put(R.id.textViewEraseMaxValue, 15);
        sViewsWithIds.put(R.id.constraintLayoutBlurItem, 16);
        sViewsWithIds.put(R.id.textViewBlurStyle, 17);
        sViewsWithIds.put(R.id.textViewBlurSize, 18);
        sViewsWithIds.put(R.id.textViewBlurIntensity, 19);
        sViewsWithIds.put(R.id.constraintLayoutBlurIntensity, 20);
        sViewsWithIds.put(R.id.textViewBlurIntensityMinValue, 21);
        sViewsWithIds.put(R.id.seekBarBlurIntensity, 22);
        sViewsWithIds.put(R.id.textViewBlurIntensityMaxValue, 23);
        sViewsWithIds.put(R.id.constraintLayoutBlurSize, 24);
        sViewsWithIds.put(R.id.textViewBlurSizeMinValue, 25);
        sViewsWithIds.put(R.id.seekBarBlurSize, 26);
        sViewsWithIds.put(R.id.textViewBlurSizeMaxValue, 27);
        sViewsWithIds.put(R.id.constraintLayoutBlurStyles, 28);
        sViewsWithIds.put(R.id.imageViewBlurStyle1, 29);
        sViewsWithIds.put(R.id.imageViewBlurStyleBackground1, 30);
        sViewsWithIds.put(R.id.imageViewBlurStyle2, 31);
        sViewsWithIds.put(R.id.imageViewBlurStyleBackground2, 32);
        sViewsWithIds.put(R.id.imageViewBlurStyle3, 33);
        sViewsWithIds.put(R.id.imageViewBlurStyleBackground3, 34);
        sViewsWithIds.put(R.id.imageViewBlurStyle4, 35);
        sViewsWithIds.put(R.id.imageViewBlurStyleBackground4, 36);
        sViewsWithIds.put(R.id.imageViewBlurStyle5, 37);
        sViewsWithIds.put(R.id.imageViewBlurStyleBackground5, 38);
        sViewsWithIds.put(R.id.linearLayoutBottomBlur, 39);
        sViewsWithIds.put(R.id.imageViewBlurBlur, 40);
        sViewsWithIds.put(R.id.imageViewBlurErase, 41);
        sViewsWithIds.put(R.id.imageViewBlurFilter, 42);
        sViewsWithIds.put(R.id.imageViewBlurEdit, 43);
        sViewsWithIds.put(R.id.imageViewBlurShare, 44);
        // Worked example: R.id.adViewBlur maps to 45, the view is read back as bindings[45], and
        // it becomes the first view argument, adViewBlur.
        sViewsWithIds.put(R.id.adViewBlur, 45);
        sViewsWithIds.put(R.id.navigationViewDrawerBlur, 46);
    }

    /**
     * Public entry point for an inflated root: mapBindings returns an Object[] that holds the root
     * at index 0 and each view from the table at its mapped index.
     */
    public ActivityBlurBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 47 is one more than the largest slot in sViewsWithIds, 46; a smaller array
        // would have no room for the view mapped to the last slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityBlurBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (jp.co.cyberagent.android.gpuimage.GPUImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (com.priletec.priletec.utils.ScratchImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (com.google.android.material.navigation.NavigationView) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[22]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[26]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.otaliastudios.zoom.ZoomLayout) bindings[3]
            );
        // Clears the tag on the root DrawerLayout, which sits in slot 0, after mapBindings has
        // used that tag to recognise the root.
        this.drawerLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Replaces the all-ones starting value with 1 and schedules a rebind, so the first
        // bindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no separate variables to track.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and schedules a later executeBindings pass instead of
        // running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and the result is true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the count passed up is 0), so there is never a change
        // to report.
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
