/*
 * A three-argument suspend lambda whose behavior is chosen by caseIndex. invoke builds a fresh
 * instance with the same index, stores its first two arguments in before and after, and runs
 * invokeSuspend at once with Unit. Cases 3 and 7 treat before as pairs whose first element is a
 * Channel, and keep those whose playlistId equals the group id in after. A null group id returns
 * the input unchanged. Every other case returns the two values as a Pair. No case suspends, so
 * each invoke returns its final value directly.
 */
package app.channels2;

import app.data.model.Channel;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

/**
 * Function3 parameters are the first value, the second value and the completion continuation; all
 * three reach each case as plain Objects and are cast inside.
 */
public final class FilterChannelsByGroupContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Holds the first argument of the current call and is set only by invoke on a fresh copy. It
     * is a List of channels, or for cases 3 and 7 an iterable of Pairs.
     */
    public List before;
    /**
     * The second argument, a group id; null means no group filter for cases 3 and 7.
     */
    public Long after;
    /**
     * Picks the body that both invoke and invokeSuspend run. Values 0 to 8 have their own case;
     * any other value falls to default.
     */
    public final int caseIndex;

    /**
     * argumentCount is the lambda's arity for SuspendLambda; every copy made in invoke passes 3.
     */
    public FilterChannelsByGroupContinuation(int argumentCount, Continuation completionContinuation, int caseIndex) {
        super(argumentCount, completionContinuation);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object before, Object after, Object completionContinuation) {
        // Each case allocates a new instance instead of writing to this one, so two calls on the
        // same shared lambda never overwrite each other's before and after.
        switch (caseIndex) {
            case 0: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (Continuation) completionContinuation, 0);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                // Unit stands for a successful resume value; since the body never suspends, what
                // invokeSuspend returns is the call's result.
                return continuation.invokeSuspend(Unit.INSTANCE);
            }

            case 1: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (Continuation) completionContinuation, 1);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }

            case 2: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (Continuation) completionContinuation, 2);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }

            case 3: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (Continuation) completionContinuation, 3);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }

            case 4: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (Continuation) completionContinuation, 4);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }

            case 5: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (Continuation) completionContinuation, 5);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }

            case 6: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (Continuation) completionContinuation, 6);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }

            case 7: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (Continuation) completionContinuation, 7);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }

            case 8: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (Continuation) completionContinuation, 8);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }

            // Any index outside 0 to 8 makes a copy with index 9, which invokeSuspend also routes
            // to default, so such indices behave like the Pair cases.
            default: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (Continuation) completionContinuation, 9);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Each case starts with throwOnFailure, which rethrows the exception held by a failed
        // Result; the Unit passed from invoke goes through.
        switch (caseIndex) {
            case 0: {
                ResultKt.throwOnFailure(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                // For example a list [a, b] with group 5 gives Pair([a, b], 5), and a null group
                // id stays null as the second element.
                return new Pair(channels, groupId);
            }

            case 1: {
                ResultKt.throwOnFailure(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new Pair(channels, groupId);
            }

            case 2: {
                ResultKt.throwOnFailure(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new Pair(channels, groupId);
            }

            case 3: {
                ResultKt.throwOnFailure(result);
                Iterable iterable = (Iterable) before;
                Long groupId = (Long) after;
                // A non-null id builds a new list of the matches in input order; no match at all
                // gives an empty list, not the input.
                if (groupId != null) {
                    ArrayList retainedList = new ArrayList<>();
                    for (Object element : iterable) {
                        Pair channel = (Pair) element;
                        // Each element must be a Pair whose first element is a Channel, or the
                        // cast throws. With group 2 and playlist ids 1, 2, 2, the last two
                        // elements are kept.
                        if (((Channel) channel.getFirst()).getPlaylistId() == groupId.longValue()) {
                            retainedList.add(element);
                        }
                    }
                    return retainedList;
                }
                // Without a group id, the same iterable object comes back, not a copy.
                return iterable;
            }

            case 4: {
                ResultKt.throwOnFailure(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new Pair(channels, groupId);
            }

            case 5: {
                ResultKt.throwOnFailure(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new Pair(channels, groupId);
            }

            case 6: {
                ResultKt.throwOnFailure(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new Pair(channels, groupId);
            }

            case 7: {
                ResultKt.throwOnFailure(result);
                Iterable iterable = (Iterable) before;
                Long groupId = (Long) after;
                // Filters exactly as case 3 does, with the same null and empty outcomes.
                if (groupId != null) {
                    ArrayList retainedList = new ArrayList<>();
                    for (Object element : iterable) {
                        Pair channel = (Pair) element;
                        if (((Channel) channel.getFirst()).getPlaylistId() == groupId.longValue()) {
                            retainedList.add(element);
                        }
                    }
                    return retainedList;
                }
                return iterable;
            }

            case 8: {
                ResultKt.throwOnFailure(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new Pair(channels, groupId);
            }

            default: {
                ResultKt.throwOnFailure(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new Pair(channels, groupId);
            }
        }
    }
}
