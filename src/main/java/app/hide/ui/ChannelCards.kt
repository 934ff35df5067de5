package app.hide.ui

/**
 * The start index of the hide screen's channel cards (file facade ChannelCardsKt). The first-commit
 * lambdas only read it (R8 kept the read as the facade's class-init trigger); 0 like the app's
 * other DEFAULT_INDEX constants.
 */
const val DEFAULT_INDEX = 0
