package app.di;

import app.lambdas.TrackedLambda;

/**
 * Five tracked lambdas, created once when the class loads. Each has a fixed int key and one
 * ComposeLambdas constant.
 */
public abstract class Keys {
    public static final TrackedLambda keyOne;
    public static final TrackedLambda keyTwo;
    public static final TrackedLambda keyThree;
    public static final TrackedLambda keyFour;
    public static final TrackedLambda keyFive;

    static {
        ComposeLambdas composeLambdas = ComposeLambdas.FIRST;
        keyOne = new TrackedLambda(1659717474, composeLambdas, false);
        ComposeLambdas composeLambdas2 = ComposeLambdas.SECOND;
        keyTwo = new TrackedLambda(-1014876513, composeLambdas2, false);
        ComposeLambdas composeLambdas3 = ComposeLambdas.THIRD;
        keyThree = new TrackedLambda(1743582301, composeLambdas3, false);
        ComposeLambdas composeLambdas4 = ComposeLambdas.FOURTH;
        keyFour = new TrackedLambda(-19166592, composeLambdas4, false);
        ComposeLambdas composeLambdas5 = ComposeLambdas.FIFTH;
        keyFive = new TrackedLambda(1959325658, composeLambdas5, false);
    }
}
