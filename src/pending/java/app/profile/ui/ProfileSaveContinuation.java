/*
 * Resume frame for ProfileHolder.save. t stores the result in L$0, sets the sign bit of label, and
 * calls save(0L) again with itself.
 */
package app.profile.ui;

public final class ProfileSaveContinuation extends c4.c_2 {
  public Object L$0;
  public int label;
  public final app.profile.ui.ProfileHolder this$0;

  public ProfileSaveContinuation(app.profile.ui.ProfileHolder profileHolder, c4.c_2 continuation) {
    super(continuation);
    this.this$0 = profileHolder;
  }

  @Override
  public final Object t(Object obj) {
    this.L$0 = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.save(0L, this);
  }
}
