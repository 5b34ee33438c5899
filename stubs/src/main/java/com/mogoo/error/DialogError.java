/* Stand-in for the Mogoo SDK's login dialog error. */
package com.mogoo.error;

public class DialogError extends Exception {
    public DialogError(String message) {
        super(message);
    }
}
