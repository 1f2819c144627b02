// Replacement of androidx.databinding:databinding-runtime (not served by any registry here):
// the members the app's generated binding classes call, written from those callers.
package androidx.databinding;

/**
 * Holder of binding adapters that a binding may be given. The app declares none, so this is only
 * the type that the generated constructors and mappers take.
 */
public interface DataBindingComponent {
}
