package device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Provides Android device type detection with specific manufacturer identification. Returns device
 * types like "google_tv", "fire_tv", "nvidia_shield", etc.
 */
class DeviceTypeProvider(private val context: Context) {
  /** Cached device type */
  val deviceType = lazy { runCatching { detectDeviceType() }.getOrDefault("android_mobile") }

  /** Detect device type */
  fun detectDeviceType(): String {
    // Lowercased, with null read as empty, so every match below ignores case.
    val manufacturer = Build.MANUFACTURER.orEmpty().lowercase()
    val brand = Build.BRAND.orEmpty().lowercase()
    val model = Build.MODEL.orEmpty().lowercase()

    val packageManager = context.packageManager
    val isLeanback = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    val hasTouchscreen =
      packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)

    // Check for Amazon Fire TV first (before Android TV check)
    if (
      manufacturer == "amazon" ||
        brand == "amazon"
    ) {
      // Fire TV models start with AFT
      return if (model.startsWith("aft") && fireTvModels.any { model.startsWith(it) }) {
        "firestick"
      } else {
        "fire_tv"
      }
    }

    // Check for NVIDIA Shield
    if (manufacturer.contains("nvidia") || model.contains("shield")) {
      // Checked before the Xiaomi and leanback branches, so Shield devices never reach the TV
      // brand table.
      return "nvidia_shield"
    }

    // Check for Xiaomi devices - need to distinguish between Mi Box and Mobile
    if (
      manufacturer.contains("xiaomi") ||
        brand.contains("redmi") ||
        model.contains("mibox")
    ) {
      // Mi Box devices are Android TV with leanback feature
      // Xiaomi phones are regular Android devices without leanback
      if (isLeanback || !hasTouchscreen) {
        // Leanback or no touchscreen is taken to mean a TV box, even on a Xiaomi phone brand.
        return "xiaomi"
      }
      // If it's a tablet form factor
      return if (
        context.resources.configuration.smallestScreenWidthDp >= 600
      ) {
        "android_tablet"
      } else {
        "android_mobile"
      }
    }

    // Check for custom Android TV brands/manufacturers
    if (isLeanback) {
      // First check for specific TV manufacturers
      tvBrandMappings
        .find {
          // Matched as a substring of manufacturer, brand or model, and the first pair in list
          // order wins.
          manufacturer.contains(it.first) ||
            brand.contains(it.first) ||
            model.contains(it.first)
        }
        ?.let {
          return it.second
        }

      // For devices with leanback feature, check manufacturer/model for better
      // identification
      return when {
        // Google TV devices
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
          runCatching {
              // Only checked on API 30 and above; any exception counts as not installed.
              context.packageManager
                .getLaunchIntentForPackage("com.google.android.apps.tv.launcherx") != null
            }
            .getOrDefault(false) -> {
          "google_tv"
        }

        // Generic Android TV box (no touchscreen)
        !hasTouchscreen && (model.contains("box")) -> {
          "android_box"
        }

        // Default Android TV for unrecognized devices with leanback
        else -> "android_tv"
      }
    }

    // For non-TV devices, check if it's a tablet based on screen size
    return if (
      context.resources.configuration.smallestScreenWidthDp >= 600
    ) {
      "android_tablet"
    } else {
      "android_mobile"
    }
  }

  companion object {
    /**
     * Prefixes are compared against the lowercased model, so they must stay lowercase.
     */
    private val fireTvModels =
      listOf("aftm", "afts", "aftt", "aftka", "aftsss", "aftmm", "aftb")
    /**
     * Pairs of substring to reported type; list order sets the priority.
     */
    private val tvBrandMappings =
      listOf(
        "sony" to "sony",
        "tcl" to "tcl",
        "hisense" to "hisense",
        "philips" to "philips",
        "mecool" to "mecool",
        "rocktek" to "rocktek",
        "onn" to "onn",
      )
  }
}
