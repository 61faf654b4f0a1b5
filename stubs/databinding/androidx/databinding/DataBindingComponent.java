// Stand-in for the generated androidx.databinding.DataBindingComponent (the app has only static adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
