package de.fentera.software.simuspace.simcore.license.signing.util.susexception;

/**
 * Unchecked wrapper that carries its own message field and an HTTP-style status code that defaults
 * to 200 unless a constructor sets it.
 */
public class SusException extends RuntimeException {

  /** The serial version UID. */
  private static final long serialVersionUID = -2332825345712702639L;
  /** The message. */
  private String message;

  /** The status code, 200 unless a constructor sets it. */
  protected int statusCode = 200;

  /**
   * Instantiates a new SusException.
   */
  public SusException() {
  }

  /**
   * Instantiates a new SusException.
   *
   * @param e     the e
   * @param clazz the class
   */
  public SusException(final Exception e, final Class<?> clazz) {
    super(e);
    // Requires a non-null e; otherwise this call throws NullPointerException. The message copies
    // only the cause's text, not its class name.
    setMessage(e.getMessage());
  }

  /**
   * Instantiates a new SusException.
   *
   * @param e          the e
   * @param statusCode the status code
   * @param clazz      the class
   */
  public SusException(final Exception e, final int statusCode, final Class<?> clazz) {
    super(e);
    this.statusCode = statusCode;
    setMessage(e.getMessage());
  }

  /**
   * Instantiates a new SusException.
   *
   * @param message the message
   */
  public SusException(final String message) {
    super(message);
    setMessage(message);
  }

  /**
   * Instantiates a new SusException.
   *
   * @param message the message
   * @param e       the e
   * @param clazz   the class
   */
  public SusException(final String message, final Exception e, final Class<?> clazz) {
    super(e);
    setMessage(message);
  }

  /**
   * Instantiates a new SusException.
   *
   * @param message    the message
   * @param e          the e
   * @param statusCode the status code
   * @param clazz      the class
   */
  public SusException(final String message, final Exception e, final int statusCode, final Class<?> clazz) {
    super(e);
    this.statusCode = statusCode;
    setMessage(message);
  }

  /**
   * Instantiates a new SusException.
   *
   * @param exceptionDescription the exception description
   * @param className            the class name
   * @param methodName           the method name
   * @param ex                   the ex
   * @param clazz                the class
   */
  public SusException(final String exceptionDescription, final String className, final String methodName,
          final Exception ex, final Class<?> clazz) {
    super(ex);
    setMessage(exceptionDescription);

  }

  /**
   * Instantiates a new SusException.
   *
   * @param exceptionDescription the exception description
   * @param className            the class name
   * @param methodName           the method name
   * @param statusCode           the status code
   * @param ex                   the ex
   * @param clazz                the class
   */
  public SusException(final String exceptionDescription, final String className, final String methodName,
          final int statusCode, final Exception ex, final Class<?> clazz) {
    super(ex);
    this.statusCode = statusCode;
    setMessage(exceptionDescription);

  }

  /**
   * Instantiates a new SusException.
   *
   * @param message the message
   * @param cause   the cause
   */
  public SusException(final String message, final Throwable cause) {
    super(message, cause);
    setMessage(message);
  }

  /**
   * Instantiates a new SusException.
   *
   * @param cause the cause
   */
  public SusException(final Throwable cause) {
    // The message field stays null here, so getMessage returns null even though the superclass
    // would describe the cause.
    super(cause);
  }

  /**
   * Gets the message.
   *
   * @return the message
   */
  @Override
  public String getMessage() {
    // Returns the field rather than the superclass detail message. toString and
    // getLocalizedMessage go through this method, so they show whatever setMessage last stored.
    return message;
  }

  /**
   * Gets the status code.
   *
   * @return the status code
   */
  public int getStatusCode() {
    return statusCode;
  }

  /**
   * Sets the message.
   *
   * @param message the new message
   */
  public void setMessage(final String message) {
    // Public and mutable, so a handler can replace the text after the exception is thrown.
    this.message = message;
  }
}
