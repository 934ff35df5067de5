package app.ui.hide;

/**
 * Runs the wrapped callback once; every index, including unlisted ones, behaves the same way.
 */
public final class IndexedAction implements j4.a_2 {
    public final int index;
    public final j4.a_2 inner;

    public IndexedAction(int index, j4.a_2 function0) {
        this.index = index;
        this.inner = function0;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                this.inner.a();
                return W3.B_2.a;
            case 1:
                this.inner.a();
                return W3.B_2.a;
            case 2:
                this.inner.a();
                return W3.B_2.a;
            case 3:
                this.inner.a();
                return W3.B_2.a;
            case 4:
                this.inner.a();
                return W3.B_2.a;
            case 5:
                this.inner.a();
                return W3.B_2.a;
            case 6:
                this.inner.a();
                return W3.B_2.a;
            default:
                this.inner.a();
                return W3.B_2.a;
        }
    }
}
