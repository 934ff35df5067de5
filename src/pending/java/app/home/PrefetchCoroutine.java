package app.home;

import W3.B_2;

/**
 * Coroutine that calls b() on the repository matching the section.
 */
public final class PrefetchCoroutine extends c4.i_2 implements j4.e_2 {
    public Object result;
    public final SectionType section;
    public final f0.n_2 liveRepository;
    public final f0.n_2 moviesRepository;
    public final f0.n_2 seriesRepository;

    public PrefetchCoroutine(SectionType sectionType, f0.n_2 liveRepository, f0.n_2 moviesRepository, f0.n_2 seriesRepository, a4.d_2 continuation) {
        super(2, continuation);
        this.section = sectionType;
        this.liveRepository = liveRepository;
        this.moviesRepository = moviesRepository;
        this.seriesRepository = seriesRepository;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        v4.x_2 coroutineScope = (v4.x_2) obj;
        // A fresh copy is created for each call, so one instance is never resumed twice.
        PrefetchCoroutine coroutine = (PrefetchCoroutine) p((a4.d_2) obj2, coroutineScope);
        coroutine.t(B_2.a);
        return B_2.a;
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        PrefetchCoroutine using = new PrefetchCoroutine(this.section, this.liveRepository, this.moviesRepository, this.seriesRepository, continuation);
        using.result = obj;
        return using;
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        v4.x_2 coroutineScope = (v4.x_2) this.result;
        f0.n_2 selected = null;
        // Relies on enum declaration order: 0 LIVE, 1 MOVIES, 2 SERIES. Reordering SectionType
        // changes which repository is used.
        int i = this.section.ordinal();
        if (i == 0) {
            selected = this.liveRepository;
        } else if (i != 1) {
            if (i == 2) {
                selected = this.seriesRepository;
            } else {
                // Reached only if a constant is added to SectionType without a branch here.
                throw new A4.B_2();
            }
        } else {
            selected = this.moviesRepository;
        }
        // Failures here are deliberately ignored
        try {
            // Any Throwable from b() is swallowed and the coroutine still completes with Unit.
            selected.b();
            return B_2.a;
        } catch (Throwable unused) {
            return B_2.a;
        }
    }
}
