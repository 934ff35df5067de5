/*
 * A suspending three-argument function that takes a query string and an item list and returns a
 * Pair: the query with whitespace trimmed from both ends, and the list unchanged. invoke creates a
 * fresh instance for each call, stores both arguments in that instance's fields and runs
 * invokeSuspend on it directly, so invoke never writes the fields of the instance used as the
 * function itself. The arity value selects a switch branch in both methods, and every branch does
 * the same work.
 */
package app.channels2;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Unit;

// Pairs the trimmed query with the current item list.
public final class SearchQueryProcessor extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Chosen at construction and copied into every per-call instance. Any value other than 0, 1 or
     * 2 takes the default branch.
     */
    public final int arity;
    /**
     * Written by invoke on the per-call instance just before invokeSuspend reads it. Together with
     * items, it is the only state a call carries.
     */
    public String query;
    public List items;

    public SearchQueryProcessor(int lambdaArity, Continuation completion, int arity) {
        super(lambdaArity, completion);
        this.arity = arity;
    }

    @Override
    public final Object invoke(Object queryArg, Object itemsArg, Object continuationArg) {
        switch (this.arity) {
            case 0: {
                // The first constructor argument, 3, is the lambda's parameter count. The caller's
                // continuation becomes the completion of the new instance.
                SearchQueryProcessor proc = new SearchQueryProcessor(3, (Continuation) continuationArg, 0);
                proc.query = (String) queryArg;
                proc.items = (List) itemsArg;
                return proc.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                SearchQueryProcessor proc = new SearchQueryProcessor(3, (Continuation) continuationArg, 1);
                proc.query = (String) queryArg;
                proc.items = (List) itemsArg;
                return proc.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                SearchQueryProcessor proc = new SearchQueryProcessor(3, (Continuation) continuationArg, 2);
                proc.query = (String) queryArg;
                proc.items = (List) itemsArg;
                return proc.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                SearchQueryProcessor proc = new SearchQueryProcessor(3, (Continuation) continuationArg, 3);
                proc.query = (String) queryArg;
                proc.items = (List) itemsArg;
                return proc.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.arity) {
            case 0: {
                // Rethrows if the resumed value carries a failure, so a failed resumption never
                // produces a Pair.
                kotlin.ResultKt.throwOnFailure(result);
                String query = this.query;
                List items = this.items;
                // Example: the query "  news " with items [a, b] yields Pair("news", [a, b]). Only
                // whitespace at the two ends is removed, and the list in the Pair is the same
                // reference that was passed in.
                String trimmed = StringsKt.trim(query).toString();
                return new Pair(trimmed, items);
            }
            case 1: {
                kotlin.ResultKt.throwOnFailure(result);
                String query = this.query;
                List items = this.items;
                String trimmed = StringsKt.trim(query).toString();
                return new Pair(trimmed, items);
            }
            case 2: {
                kotlin.ResultKt.throwOnFailure(result);
                String query = this.query;
                List items = this.items;
                String trimmed = StringsKt.trim(query).toString();
                return new Pair(trimmed, items);
            }
            default: {
                kotlin.ResultKt.throwOnFailure(result);
                String query = this.query;
                List items = this.items;
                String trimmed = StringsKt.trim(query).toString();
                return new Pair(trimmed, items);
            }
        }
    }
}
