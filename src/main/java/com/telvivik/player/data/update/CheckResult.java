/*
 * Carries the outcome of an update step as a success flag plus a DownloadFailure reason that may
 * be null, with value equality over both fields.
 */
package com.telvivik.player.data.update;

import app.update.DownloadFailure;

public final class CheckResult {
    public static final int $stable = 0;
    private final boolean ok;
    private final DownloadFailure reason;

    public CheckResult(boolean ok, DownloadFailure reason) {
        this.ok = ok;
        this.reason = reason;
    }

    public final boolean getOk() {
        return this.ok;
    }

    public final DownloadFailure getReason() {
        return this.reason;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; a null reason
        // adds 0.
        int hash = (this.ok ? 1231 : 1237) * 31;
        DownloadFailure reason = this.reason;
        return hash + (reason == null ? 0 : reason.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckResult)) {
            return false;
        }
        CheckResult result = (CheckResult) other;
        if (this.ok != result.ok) {
            return false;
        }
        // Reasons match only when they are the same instance or both null.
        return this.reason == result.reason;
    }

    @Override
    public final String toString() {
        return "Result(ok=" + this.ok + ", reason=" + this.reason + ")";
    }
}
