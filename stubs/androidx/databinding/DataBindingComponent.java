// What the Android Gradle Plugin generates for data binding (no binding adapters here): an empty component.
package androidx.databinding;

public interface DataBindingComponent {
}
