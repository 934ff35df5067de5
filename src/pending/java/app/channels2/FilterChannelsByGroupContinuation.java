package app.channels2;

import app.data.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * One class stands for ten separate three-argument suspend lambdas, chosen by caseIndex. Each
 * takes a channel list and a nullable group id.
 */
public final class FilterChannelsByGroupContinuation extends c4.i_2 implements j4.f_2 {
    public List before;
    public Long after;
    /**
     * Fixed at construction and copied into every new instance made by f, so the same variant runs
     * in t.
     */
    public final int caseIndex;

    public FilterChannelsByGroupContinuation(int argumentCount, a4.d_2 completionContinuation, int caseIndex) {
        super(argumentCount, completionContinuation);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object f(Object before, Object after, Object completionContinuation) {
        // Every branch builds a fresh instance, so two calls never share state in before or after.
        // Index 9 is passed for any caseIndex above 8.
        switch (caseIndex) {
            case 0: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (a4.d_2) completionContinuation, 0);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                // Runs the body at once with the unit value; this body never suspends.
                return continuation.t(W3.B_2.a);
            }

            case 1: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (a4.d_2) completionContinuation, 1);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.t(W3.B_2.a);
            }

            case 2: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (a4.d_2) completionContinuation, 2);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.t(W3.B_2.a);
            }

            case 3: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (a4.d_2) completionContinuation, 3);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.t(W3.B_2.a);
            }

            case 4: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (a4.d_2) completionContinuation, 4);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.t(W3.B_2.a);
            }

            case 5: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (a4.d_2) completionContinuation, 5);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.t(W3.B_2.a);
            }

            case 6: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (a4.d_2) completionContinuation, 6);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.t(W3.B_2.a);
            }

            case 7: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (a4.d_2) completionContinuation, 7);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.t(W3.B_2.a);
            }

            case 8: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (a4.d_2) completionContinuation, 8);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.t(W3.B_2.a);
            }

            default: {
                FilterChannelsByGroupContinuation continuation = new FilterChannelsByGroupContinuation(3, (a4.d_2) completionContinuation, 9);
                List channels = (List) before;
                Long groupId = (Long) after;
                continuation.before = channels;
                continuation.after = groupId;
                return continuation.t(W3.B_2.a);
            }
        }
    }

    @Override
    public final Object t(Object result) {
        // Variants 3 and 7 filter by group. Every other variant just pairs the list and id in an
        // h_2.
        switch (caseIndex) {
            case 0: {
                // B handles the resumed result before the body runs, as in the other continuations
                // here.
                P.I_2.B(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new W3.h_2(channels, groupId);
            }

            case 1: {
                P.I_2.B(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new W3.h_2(channels, groupId);
            }

            case 2: {
                P.I_2.B(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new W3.h_2(channels, groupId);
            }

            case 3: {
                P.I_2.B(result);
                Iterable iterable = (Iterable) before;
                Long groupId = (Long) after;
                // A null group id means no filter, and the same iterable comes back unchanged.
                if (groupId != null) {
                    ArrayList retainedList = new ArrayList<>();
                    for (Object element : iterable) {
                        // Elements must be h_2 pairs whose d field is a Channel. Any other element
                        // type throws ClassCastException.
                        W3.h_2 channel = (W3.h_2) element;
                        // Ids are compared as unboxed longs, so equal ids in separate Long objects
                        // still match.
                        if (((Channel) channel.d).playlistId == groupId.longValue()) {
                            retainedList.add(element);
                        }
                    }
                    // A new list keeps input order. If nothing matches the id it is empty.
                    return retainedList;
                }
                return iterable;
            }

            case 4: {
                P.I_2.B(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new W3.h_2(channels, groupId);
            }

            case 5: {
                P.I_2.B(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new W3.h_2(channels, groupId);
            }

            case 6: {
                P.I_2.B(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new W3.h_2(channels, groupId);
            }

            case 7: {
                P.I_2.B(result);
                Iterable iterable = (Iterable) before;
                Long groupId = (Long) after;
                if (groupId != null) {
                    ArrayList retainedList = new ArrayList<>();
                    for (Object element : iterable) {
                        W3.h_2 channel = (W3.h_2) element;
                        if (((Channel) channel.d).playlistId == groupId.longValue()) {
                            retainedList.add(element);
                        }
                    }
                    return retainedList;
                }
                return iterable;
            }

            case 8: {
                P.I_2.B(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new W3.h_2(channels, groupId);
            }

            default: {
                P.I_2.B(result);
                List channels = (List) before;
                Long groupId = (Long) after;
                return new W3.h_2(channels, groupId);
            }
        }
    }
}
