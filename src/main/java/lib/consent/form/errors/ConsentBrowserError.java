/*
 * A ConsentFormError for browser failures. The one-argument constructor leaves exception null.
 */
package lib.consent.form.errors;

/**
 * A failure of the form's web view or of the browser it hands links to.
 */
public class ConsentBrowserError extends ConsentFormError {
    public ConsentBrowserError(String message) {
        super(message);
    }

    public ConsentBrowserError(String message, Exception exception) {
        super(message, exception);
    }
}
