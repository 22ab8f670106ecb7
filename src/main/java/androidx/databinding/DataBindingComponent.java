package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler generates. The app declares no
 * instance binding adapters, so the component has no getters.
 */
public interface DataBindingComponent {
}
