// Stand-in for the data-binding runtime (androidx.databinding), which is not served: the base class
// of the binding classes. It holds the root view, maps a layout's views to binding slots by id, and
// builds bindings through DataBindingUtil. Rebinds run at once. Not the library.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the pending bindings now rather than on the next frame. */
    protected void requestRebind() {
        executeBindings();
    }

    /** Marks the root view as carrying this binding. */
    protected void setRootTag(View view) {
        // The binding goes in the view's plain tag and replaces any tag the app set there, where
        // the library stores it under its own tag key.
        view.setTag(this);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToRoot, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToRoot,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Returns numBindings slots: slot 0 is root, and each view in root's tree whose id is a key of
     * viewsWithIds goes to that key's slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // Views are matched by id alone, and includes and bindingComponent are ignored, where the
        // library also binds tagged views and included layouts.
        Object[] bindings = new Object[numBindings];
        if (viewsWithIds != null) {
            mapViews(root, bindings, viewsWithIds);
        }
        bindings[0] = root;
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int slot = viewsWithIds.get(view.getId(), -1);
        if (slot > 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** Layouts pulled in by include tags; no layout here has any. */
    protected static class IncludedLayouts {
    }
}
