/*
 * Coroutine body that runs only while the expanded flag is false. It finds the first row that has
 * any programs and selects that row in the index state. It then moves the position state to the
 * program that GuideScreenKt.findCurrentIndex picks for the current focus, and sets expanded to
 * true. If expanded is already true, groups is empty, or no row has programs, nothing changes.
 */
package app.guide;

import a4.Continuation;

import app.lambda.SuspendLambda;

import j4.Function2;

import O.CatchupState;
import O.MutableState;

import P.ResultKt;

import java.util.Iterator;
import java.util.List;

import v4.CoroutineScope;

import W3.Unit;

public final class ScrollToFirstGroup extends SuspendLambda implements Function2 {
    public final MutableState expanded;
    public final MutableState focus;
    public final List groups;
    public final CatchupState index;
    public final CatchupState position;

    public ScrollToFirstGroup(List list, MutableState mutableState, CatchupState catchupState, MutableState mutableState2, CatchupState catchupState2, Continuation continuation) {
        super(2, continuation);
        this.groups = list;
        this.expanded = mutableState;
        this.index = catchupState;
        this.focus = mutableState2;
        this.position = catchupState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a fresh copy bound to the new continuation, and the body then runs once;
        // its result is dropped and Unit is returned.
        ScrollToFirstGroup scrollToFirstGroup = (ScrollToFirstGroup) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        scrollToFirstGroup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The scope argument is ignored; only the captured states are copied into the new
        // instance.
        return new ScrollToFirstGroup(this.groups, this.expanded, this.index, this.focus, this.position, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in carries a failure.
        ResultKt.throwOnFailure(obj);
        float f = GuideScreenKt.panelWidth;
        Object value = this.expanded.getValue();
        Boolean bool = Boolean.TRUE;
        if (!((Boolean) value).booleanValue()) {
            List list = this.groups;
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                // Linear scan where i ends at the first row with programs, or at -1 if no row has
                // any; rows with program counts 0, 0 and 3 give i = 2.
                int i = 0;
                // Find the first row that has programs.
                while (true) {
                    if (!iterator.hasNext()) {
                        i = -1;
                        break;
                    }
                    List list2 = ((GuideRow) iterator.next()).programs;
                    if (!list2.isEmpty()) {
                        break;
                    }
                    i++;
                }
                if (i >= 0) {
                    // index receives the row number, while position receives the program index
                    // within that row.
                    GuideScreenKt.updateSelectedIndex(i, this.index);
                    List list3 = ((GuideRow) list.get(i)).programs;
                    GuideScreenKt.updateScrollIndex(GuideScreenKt.findCurrentIndex(this.focus, list3), this.position);
                    // Set last, so expanded becomes true only after a row and a program have been
                    // chosen; the check above then stops a later run from selecting again.
                    this.expanded.setValue(bool);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
