package app.home;

public enum SectionType {
    /**
     * Each section has a label resource and two icon values; LIVE and SERIES share the same second
     * icon.
     */
    LIVE(2131691165, R2.a_2.j, R2.a_2.p),
    MOVIES(2131691167, R2.a_2.h, R2.a_2.t),
    SERIES(2131691179, R2.a_2.i, R2.a_2.p);

    public final int labelRes;
    public final n0.e_2 primaryKey;
    public final n0.e_2 secondaryKey;

    SectionType(int i, n0.e_2 imageVector, n0.e_2 imageVector2) {
        this.labelRes = i;
        this.primaryKey = imageVector;
        this.secondaryKey = imageVector2;
    }
}
