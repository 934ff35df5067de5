/*
 * Holds five Compose lambda wrappers created once, when the class is first initialised. Each
 * wrapper pairs an int key with a lambda taken from ComposeLambdas.INSTANCE. Each is created
 * untracked, as the false argument to ComposableLambdaImpl sets.
 */
package app.di;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class Keys {
    public static final ComposableLambdaImpl keyOne;
    public static final ComposableLambdaImpl keyTwo;
    public static final ComposableLambdaImpl keyThree;
    public static final ComposableLambdaImpl keyFour;
    public static final ComposableLambdaImpl keyFive;

    static {
        // Each getter is read just before its wrapper is built, so the fields are filled in
        // declaration order.
        Object composeLambdas = ComposeLambdas.INSTANCE.getFIRST();
        keyOne = new ComposableLambdaImpl(1659717474, false, composeLambdas);
        Object composeLambdas2 = ComposeLambdas.INSTANCE.getSECOND();
        keyTwo = new ComposableLambdaImpl(-1014876513, false, composeLambdas2);
        Object composeLambdas3 = ComposeLambdas.INSTANCE.getTHIRD();
        keyThree = new ComposableLambdaImpl(1743582301, false, composeLambdas3);
        Object composeLambdas4 = ComposeLambdas.INSTANCE.getFOURTH();
        keyFour = new ComposableLambdaImpl(-19166592, false, composeLambdas4);
        Object composeLambdas5 = ComposeLambdas.INSTANCE.getFIFTH();
        keyFive = new ComposableLambdaImpl(1959325658, false, composeLambdas5);
    }
}
