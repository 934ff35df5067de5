/*
 * Converts between pixels, dp and sp for a fixed density. Each sp conversion goes through the
 * supplied converter. Equality and hashing cover density, fontScale and converter.
 */
package density

import fontscale.FontScaleConverter

class DensityWithConverter(
  override val density: Float,
  override val fontScale: Float,
  val converter: FontScaleConverter
) : Density {

  /**
   * Pixels become dp first, and the converter then maps dp to sp: density 2 turns 30px into 15dp.
   */
  override fun Float.toSpSize(): TextUnit =
    converter
      .convertDpToSp(dp = pxToDp().value)
      .sp

  override fun intToDp(int: Int) = (int / density).dp

  override fun Float.pxToDp() = (this / density).dp

  override fun Float.dpToPx() = this * density

  override fun TextUnit.toDp(): Dp =
    when (type) {
      // Any unit type other than Sp fails with IllegalStateException.
      TextUnitType.Sp -> converter.convertSpToDp(value).dp
      else -> error("Only Sp can convert to Px")
    }

  override fun hashCode(): Int {
    var result = density.hashCode()
    result = 31 * result + fontScale.hashCode()
    result = 31 * result + converter.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DensityWithConverter) return false

    // Float compareTo treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches the
    // Float hashCode used above.
    if (density.compareTo(other.density) != 0) return false
    if (fontScale.compareTo(other.fontScale) != 0) return false
    if (converter != other.converter) return false

    return true
  }

  override fun toString(): String {
    return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
  }
}
