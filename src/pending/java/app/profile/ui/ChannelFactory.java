/*
 * Builds a channel object from a requested capacity and overflow mode, after applying defaults
 * chosen by a bit mask.
 */
package app.profile.ui;

public abstract class ChannelFactory {
  public static final int FLAG_A = 0;
  public static final int FLAG_B = 0;

  // Capacity -1 is conflated, -2 takes the default buffer size.
  public static x4.g_2 createChannel(int capacity, int overflow, int defaultsMask) {
    // Bit 0 of defaultsMask resets capacity to 0 and bit 1 resets overflow to 1. For example, mask
    // 3 gives capacity 0 and overflow 1, which builds x4.g_2(0, null).
    if ((defaultsMask & 1) != 0) capacity = 0;
    if ((defaultsMask & 2) != 0) overflow = 1;
    x4.g_2 channel;
    if (capacity != -2) {
      if (capacity != -1) {
        if (capacity != 0) {
          if (capacity != Integer.MAX_VALUE) {
            // Any other positive capacity keeps its size; overflow 1 picks x4.g_2, other modes
            // pick x4.r_2.
            channel = overflow == 1 ? new x4.g_2(capacity, null) : new x4.r_2(capacity, overflow, null);
          } else {
            channel = new x4.g_2(Integer.MAX_VALUE, null);
          }
        } else if (overflow == 1) {
          channel = new x4.g_2(0, null);
        } else {
          // Capacity 0 with overflow other than 1 becomes x4.r_2 with capacity 1.
          channel = new x4.r_2(1, overflow, null);
        }
      } else if (overflow != 1) {
        // Capacity -1 accepts only overflow 1.
        throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
      } else {
        channel = new x4.r_2(1, 2, null);
      }
    } else if (overflow == 1) {
      channel = new x4.g_2(x4.j_2.b, null);
    } else {
      channel = new x4.r_2(1, overflow, null);
    }
    return channel;
  }
}
