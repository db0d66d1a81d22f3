// Stand-in for the Häfele door-lock SDK's OpenResult (a device SDK, not served here): only the members this app calls.
package com.hafele.smartphone_key;

/**
 * The outcome of LockManager.openLock, handed to the LockListener.
 */
public class OpenResult {

    /** What happened at the lock. */
    public enum Result {
        SUCCESS,
        INVALID_KEY
    }

    private final Result result;

    OpenResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}
