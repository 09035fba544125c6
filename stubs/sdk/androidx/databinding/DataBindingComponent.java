// Stand-in for the data binding runtime's androidx.databinding.DataBindingComponent: the binding
// adapters' holder handed to bindings (the app's layouts use none).
package androidx.databinding;

public interface DataBindingComponent {
}
