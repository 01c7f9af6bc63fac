package androidx.databinding;

/**
 * The data-binding compiler writes this interface for each app, with one getter for each class that
 * declares instance @BindingAdapter methods. This app declares none, so it has no getters.
 */
public interface DataBindingComponent {
}
