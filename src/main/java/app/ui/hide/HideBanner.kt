package app.ui.hide

/** What a hidden-items action sheet is opened for: a category (CategoryKey), a channel (ItemKey) or a tag (CountryKey). */
interface HideBanner
