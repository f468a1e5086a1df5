/*
 * Checked exception that keeps a message and the underlying cause, such as a JSONException.
 */
package cn.cntv.exception;

public class CntvException extends Exception {

	public CntvException(String message, Throwable cause) {
		super(message, cause);
	}
}
