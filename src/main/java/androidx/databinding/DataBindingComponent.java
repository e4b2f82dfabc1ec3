package androidx.databinding;

/**
 * Written by hand for the class that the data-binding compiler generates: the app has no instance
 * binding adapters, so the component has no getters.
 */
public interface DataBindingComponent {
}
