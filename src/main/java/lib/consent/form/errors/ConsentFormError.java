package lib.consent.form.errors;

/**
 * A consent form failure: a is the message, b the exception behind it, if any.
 */
public class ConsentFormError {
    public final String a;
    public final Exception b;

    public ConsentFormError(String message) {
        this(message, null);
    }

    public ConsentFormError(String message, Exception exception) {
        this.a = message;
        this.b = exception;
    }
}
