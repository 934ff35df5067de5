/*
 * A checked exception that carries an optional message, so callers must catch it or declare it.
 */
package app.encoding.hints;

public final class EncodingException extends Exception {

  public EncodingException() {
  }

  public EncodingException(String message) {
    super(message);
  }
}
