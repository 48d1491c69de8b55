package consent.form;

/**
 * The consent form's listener type; ConsentForm only stores it.
 */
public interface ConsentCallback {
}
