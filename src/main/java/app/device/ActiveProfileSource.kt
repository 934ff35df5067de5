package app.device

/** What a special country code is shown as: a language, the country GB, or fixed text. */
interface ActiveProfileSource
