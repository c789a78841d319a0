/* Stand-in for a plist reader that is not served. */
package io.keiji.plistparser;

public class PListException extends Exception {
    public PListException(Throwable cause) {
        super(cause);
    }
}
