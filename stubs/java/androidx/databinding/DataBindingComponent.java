// Stand-in for the data-binding runtime (androidx.databinding), which is not served: the component
// type that generated bindings pass around. It has no members; the app uses none. Not the library.
package androidx.databinding;

public interface DataBindingComponent {
}
