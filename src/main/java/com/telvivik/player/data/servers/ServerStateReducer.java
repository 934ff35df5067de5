/*
 * Turns one server probe result into a new Probed snapshot that keeps a run of consecutive
 * failures, the time and latency of the last success and the last login outcome. applyFailure
 * takes the ProbeResult family and applyResult the ReachableProbeResult family. Both map the
 * variant to a status and code and pass them to buildState, and applyResult then stamps the
 * outcome from outcomeOf. The caller supplies the previous snapshot, or null, and keeps the one
 * returned.
 */
package com.telvivik.player.data.servers;

import app.errors.ErrorInfo;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.IntRange;

/**
 * Reduce los resultados de las verificaciones al estado guardado de cada servidor.
 */
public class ServerStateReducer {
    /**
     * Desenlace de login según el resultado: online → ACCEPTED; login rechazado con
     * un código fuera del rango de no encontrado → ACCEPTED, si no → NOT_FOUND;
     * cualquier otro resultado → null.
     */
    public static ProbeOutcome outcomeOf(ReachableProbeResult result) {
        ProbeOutcome outcome;
        if (result instanceof OnlineResult) {
            outcome = ProbeOutcome.ACCEPTED;
        } else if (result instanceof LoginRejected) {
            LoginRejected rejected = (LoginRejected) result;
            // A rejection without an error, or with a code inside the not-found range, yields
            // NOT_FOUND.
            if (rejected.getError() != null) {
                IntRange notFoundRange = ServerHealthChecker.getNotFoundCodes();
                int code = rejected.getError().code;
                // Both bounds count as inside: for a range of 400..499, 499 gives NOT_FOUND and
                // 500 gives ACCEPTED.
                if (notFoundRange.getFirst() > code || code > notFoundRange.getLast()) {
                    return ProbeOutcome.ACCEPTED;
                }
            }
            outcome = ProbeOutcome.NOT_FOUND;
        } else {
            outcome = null;
        }
        return outcome;
    }

    /**
     * Actualizar el estado tras un probe. Si el server quedó online (o con login
     * rechazado) se reinicia la racha de fallos y se actualiza el “último OK”.
     */
    public static Probed buildState(
        Probed previous,
        ConnectionStatus status,
        int latencyMs,
        int httpCode,
        ErrorInfo error
    ) {
        // The clock is read once, so the check time and the last-OK time match on success.
        long now = System.currentTimeMillis();
        // A rejected login still shows the host answered, so it counts as success here.
        boolean isOnline = status == ConnectionStatus.ONLINE ||
            status == ConnectionStatus.LOGIN_REJECTED;

        // Login fields are copied unchanged on both branches; only applyResult replaces them,
        // through withLogin.
        ProbeOutcome previousLogin = previous != null ? previous.getLogin() : null;
        long previousLoginAt = previous != null ? previous.getLoginAtMs() : 0L;

        // Success resets failures to 0 and records now and this latency as the last OK; failure
        // adds one and keeps the old last-OK values. For example, 2 failures followed by
        // UNREACHABLE gives 3, and a null previous gives 1 with a last-OK time of 0.
        return isOnline
            ? new Probed(
                now,
                status,
                latencyMs,
                httpCode,
                error,
                0,
                now,
                latencyMs,
                previousLogin,
                previousLoginAt
            )
            : new Probed(
                now,
                status,
                latencyMs,
                httpCode,
                error,
                (previous != null ? previous.getFails() : 0) + 1,
                previous != null ? previous.getOkAtMs() : 0L,
                previous != null ? previous.getOkLatencyMs() : 0,
                previousLogin,
                previousLoginAt
            );
    }

    /**
     * result must be non-null: a null skips every instanceof test and then throws
     * NullPointerException at equals. Login fields stay as they were.
     */
    public final Probed applyFailure(ProbeResult result, Probed previous) {
        Probed changed;
        if (result instanceof AnswersResult) {
            changed = buildState(
                previous,
                ConnectionStatus.ONLINE,
                ((AnswersResult) result).getLatencyMs(),
                0,
                null
            );
        } else if (result instanceof RefusedResult) {
            changed = buildState(
                previous,
                ConnectionStatus.REFUSED,
                0,
                ((RefusedResult) result).getCode(),
                null
            );
        } else if (result instanceof ServerErrorResult) {
            changed = buildState(
                previous,
                ConnectionStatus.SERVER_ERROR,
                0,
                ((ServerErrorResult) result).getCode(),
                null
            );
        } else if (result instanceof InterceptedResult) {
            changed = buildState(
                previous,
                ConnectionStatus.INTERCEPTED,
                0,
                ((InterceptedResult) result).getCode(),
                null
            );
        } else if (result.equals(DnsBlockedResult.INSTANCE)) {
            // This result is matched by equality with the singleton rather than by type.
            changed = buildState(
                previous,
                ConnectionStatus.DNS_BLOCKED,
                0,
                0,
                null
            );
        } else if (result instanceof NoAnswer) {
            changed = buildState(
                previous,
                ConnectionStatus.UNREACHABLE,
                0,
                0,
                null
            );
        } else {
            // A new ProbeResult subtype needs its own branch, or it ends here.
            throw new NoWhenBranchMatchedException();
        }
        return changed;
    }

    public final Probed applyResult(ReachableProbeResult result, Probed previous) {
        Probed changed;

        if (result instanceof OnlineResult) {
            changed = buildState(
                previous,
                ConnectionStatus.ONLINE,
                ((OnlineResult) result).getLatencyMs(),
                0,
                null
            );
        } else if (result instanceof LoginRejected) {
            changed = buildState(
                previous,
                ConnectionStatus.LOGIN_REJECTED,
                ((LoginRejected) result).getLatencyMs(),
                ((LoginRejected) result).getError() != null ? ((LoginRejected) result).getError().code : 0,
                ((LoginRejected) result).getError()
            );
        } else if (result instanceof Unreachable) {
            changed = buildState(
                previous,
                ConnectionStatus.UNREACHABLE,
                0,
                0,
                null
            );
        } else if (result instanceof HttpErrorResult) {
            // 403 and 429 become REFUSED and any other code becomes SERVER_ERROR; for example, 503
            // gives SERVER_ERROR with httpCode 503.
            int code = ((HttpErrorResult) result).getCode();
            changed = buildState(
                previous,
                (code == 403 || code == 429) ? ConnectionStatus.REFUSED : ConnectionStatus.SERVER_ERROR,
                0,
                ((HttpErrorResult) result).getCode(),
                null
            );
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Unreachable and HTTP errors get no outcome, so earlier login fields remain. The login
        // time is a second clock read, so it may differ slightly from the probe time.
        ProbeOutcome outcome = outcomeOf(result);
        Probed finalState = outcome != null
            ? changed.withLogin(outcome, System.currentTimeMillis())
            : changed;
        return finalState;
    }
}
