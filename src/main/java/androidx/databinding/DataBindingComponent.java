package androidx.databinding;

/**
 * The app's binding component. The Android build generates it per app, with one getter per
 * binding adapter instance; the layouts here use no adapter instances, so it has none.
 */
public interface DataBindingComponent {
}
