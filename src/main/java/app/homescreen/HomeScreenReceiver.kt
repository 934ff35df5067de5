package app.homescreen

/** The launcher hook the DI hands to HomeScreenIntegration; the integration reads nothing from it. */
class HomeScreenReceiver
