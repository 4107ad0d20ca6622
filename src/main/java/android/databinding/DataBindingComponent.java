package android.databinding;

/**
 * Data binding output: the component every binding takes. All binding adapters of this build are
 * static, so it has no getters.
 */
public interface DataBindingComponent {
}
