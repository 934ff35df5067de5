package app.mapping

/*
 * The receiver and item types of the shared four-argument slot bodies (app.navigation.SectionContent
 * variants 6 and up, app.player.ui3.SlotLambda, app.channels2.ScreenContentLambda): the bodies only
 * cast their arguments to these types, so they have no members.
 */

/** Receiver of a slot body. */
interface LayoutScope

/** Item handed to the even slot bodies. */
interface LayoutMeasure

/** Item handed to the odd slot bodies. */
interface ModifierScope

/** Item handed to the second ScreenContentLambda body (app.channels2). */
interface LayoutEntry
