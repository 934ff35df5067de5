/*
 * Suspend lambda that moves input focus to one of three FocusRequester objects, picked by the
 * section it was built with. invoke makes a fresh copy through create that carries the same
 * section and requesters plus the scope, runs invokeSuspend on that copy and returns Unit whatever
 * the copy gives back.
 */
package app.home;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


public final class PrefetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * section decides which of the three requesters receives focus; create passes all four fields
     * on unchanged to each new instance.
     */
    public final SectionType section;
    public final FocusRequester liveRepository;
    public final FocusRequester moviesRepository;
    public final FocusRequester seriesRepository;

    public PrefetchCoroutine(SectionType sectionType, FocusRequester liveRepository, FocusRequester moviesRepository, FocusRequester seriesRepository, Continuation continuation) {
        super(2, continuation);
        this.section = sectionType;
        this.liveRepository = liveRepository;
        this.moviesRepository = moviesRepository;
        this.seriesRepository = seriesRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        PrefetchCoroutine coroutine = (PrefetchCoroutine) create(coroutineScope, (Continuation) obj2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PrefetchCoroutine using = new PrefetchCoroutine(this.section, this.liveRepository, this.moviesRepository, this.seriesRepository, continuation);
        using.result = obj;
        return using;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        FocusRequester selected = null;
        // Branches on the ordinal, so the choice follows SectionType declaration order: 0 is LIVE,
        // 1 is MOVIES, 2 is SERIES. Reordering the enum changes which requester is chosen, and a
        // fourth constant, with ordinal 3, would reach the throw.
        int i = this.section.ordinal();
        if (i == 0) {
            selected = this.liveRepository;
        } else if (i != 1) {
            if (i == 2) {
                selected = this.seriesRepository;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            selected = this.moviesRepository;
        }
        // Failures here are deliberately ignored
        try {
            // The normal path and the caught path both return Unit, so a caller cannot tell
            // whether focus actually moved.
            selected.requestFocus();
            return Unit.INSTANCE;
        } catch (Throwable unused) {
            return Unit.INSTANCE;
        }
    }
}
