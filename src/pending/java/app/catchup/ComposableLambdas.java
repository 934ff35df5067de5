/*
 * Holds five shared W.b_2 instances, one for each ContentLambda variant. Each is built once at
 * class load with a distinct fixed integer and false, so every read of a field returns the same
 * instance.
 */
package app.catchup;

public abstract class ComposableLambdas {
   public static final W.b_2 lambdaZero;
   public static final W.b_2 lambdaOne;
   public static final W.b_2 lambdaTwo;
   public static final W.b_2 lambdaThree;
   public static final W.b_2 lambdaFour;

   static {
      lambdaZero = new W.b_2(647181622, ContentLambda.variantZero, false);
      lambdaOne = new W.b_2(965357357, ContentLambda.variantOne, false);
      lambdaTwo = new W.b_2(-1811560529, ContentLambda.variantTwo, false);
      lambdaThree = new W.b_2(1094947824, ContentLambda.variantThree, false);
      lambdaFour = new W.b_2(-293511119, ContentLambda.variantFour, false);
   }
}
