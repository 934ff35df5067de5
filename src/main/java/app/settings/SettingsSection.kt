package app.settings

/**
 * The sections of the settings hub. Each settings route (settings, settings/account, .../profiles,
 * .../parental, .../network, .../help) opens the hub on one of them (app.navigation.SectionContent).
 */
enum class SettingsSection { PLAYLISTS, ACCOUNT, GENERAL, PARENTAL, PLAYER, ABOUT }
