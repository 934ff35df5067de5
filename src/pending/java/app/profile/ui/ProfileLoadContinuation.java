/*
 * Resume frame for ProfileHolder.load. t stores the result in L$0, sets the sign bit of label, and
 * calls load again with itself.
 */
package app.profile.ui;

public final class ProfileLoadContinuation extends c4.c_2 {
  public Object L$0;
  public int label;
  public final ProfileHolder this$0;

  public ProfileLoadContinuation(ProfileHolder profileHolder, c4.c_2 continuationImpl) {
    super(continuationImpl);
    this.this$0 = profileHolder;
  }

  @Override
  public final Object t(Object obj) {
    this.L$0 = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.load(null, null, false, this);
  }
}
