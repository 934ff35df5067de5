package app.data.label

/** The four label choices that app.download.ui.resolveLabel maps to their strings (label_first..label_fourth). */
enum class LabelOption { First, Second, Third, Fourth }
