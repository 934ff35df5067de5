package app.channels2;

public final class FlagReader extends c4.i_2 implements j4.e_2 {
    public boolean flag;

    public FlagReader(int arity, a4.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        // Binds the boolean argument to a new instance and runs it immediately, returning that
        // same value boxed.
        return ((FlagReader) p((a4.d_2) obj2, (Boolean) obj)).t(W3.B_2.a);
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        FlagReader flagReader = new FlagReader(2, continuation);
        flagReader.flag = ((Boolean) obj).booleanValue();
        return flagReader;
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        return Boolean.valueOf(this.flag);
    }
}
