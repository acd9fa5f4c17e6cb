package contract;

/**
 * The contract of the app's static view helpers (app.ui.ViewHelpers); it declares no members.
 */
public interface HelperContract {
}
