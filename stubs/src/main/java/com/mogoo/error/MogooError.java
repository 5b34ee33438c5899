/* Stand-in for the Mogoo SDK's error. */
package com.mogoo.error;

public class MogooError extends Exception {
    public MogooError(String message) {
        super(message);
    }
}
