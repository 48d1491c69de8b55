/*
 * Holds a consent failure's message and cause in final fields. exception is null when the
 * one-argument constructor is used.
 */
package lib.consent.form.errors;

/**
 * A consent form failure: its message and the exception behind it, if any.
 */
public class ConsentFormError {
    public final String message;
    public final Exception exception;

    public ConsentFormError(String message) {
        this(message, null);
    }

    public ConsentFormError(String message, Exception exception) {
        this.message = message;
        this.exception = exception;
    }
}
