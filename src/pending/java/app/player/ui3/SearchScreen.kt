/*
 * Builds the search screen body as a Compose-style function object, with one layout for movies
 * (variant 0) and one for series (any other variant). Both layouts nest everything in one root
 * column that takes key events. The column holds a header row (back button, query text, extra
 * controls and a chip), then a content row with the on-screen keyboard on one side and a results
 * column on the other. The results column shows one of five states, chosen from queryState,
 * recentQueriesState, loadingState and resultsState: recent queries, a prompt, a loading skeleton,
 * a no-match message, or a summary line above a grid. The state holders are read on every pass,
 * and each callback is rebuilt only when the values it captures report a change or the read-back
 * slot holds the O.k_2.a sentinel.
 */
package app.player.ui3

import I3.r2_2
import androidx.compose.foundation.layout.FillElement
import app.drarovio.DraroVioUiState
import search.SearchViewModel
import series.SeriesSearchViewModel

/**
 * Content of the search screen. Variant 0 renders the movie search, any other variant the series search.
 */
class SearchScreenContent(
    @JvmField val searchViewModel: SearchViewModel,
    @JvmField val draroVioState: DraroVioUiState,
    @JvmField val remoteFocusRequester: f0.n_2,
    @JvmField val onBack: j4.a_2,
    @JvmField val queryState: O.Y_2,
    @JvmField val keyboardState: O.Y_2,
    @JvmField val viewModel: androidx.lifecycle.X_2,
    @JvmField val keyboardFocusRequester: f0.n_2,
    @JvmField val resultsState: O.Y_2,
    @JvmField val focusedItemState: O.Y_2,
    @JvmField val restoreFocusState: O.Y_2,
    @JvmField val onOpen: j4.c_2,
    @JvmField val recentQueriesState: O.Y_2,
    @JvmField val loadingState: O.Y_2,
    @JvmField val variant: Int
) : j4.f_2 {

    /**
     * Renders the movie layout for one call of f. Its three arguments must be the padding (x.q_2),
     * the composer (O.o_2) and a Number holding change flags, in that order; any other types throw
     * ClassCastException at the casts below. After the root column and its children, the same
     * padding is passed with draroVio and remoteFocus to O3.c_2.u. The method returns W3.B_2.a
     * whether it renders or skips.
     */
    private fun movieContent(o: Any?, o1: Any?, o2: Any?): Any {
        val padding = o as x.q_2
        val composer = o1 as O.o_2
        val changed = (o2 as Number).toInt()
        // Adds one bit to the flags only when bits 2 and 4 of changed are both clear: 4 if
        // composer.f(padding) is true, 2 otherwise. Example: changed = 16 with f false gives dirty
        // = 18; with f true it gives 20; changed = 6 is left as 6.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed
        // 0x13 is 19 (bits 16, 2 and 1), so the skip path needs bits 16 and 2 set, bit 1 clear,
        // and composer.B() true. Example: dirty = 18 gives 18 and 19 = 18, so composer.O() runs;
        // dirty = 20 gives 16, so the whole layout is built.
        if ((dirty and 0x13) == 18 && composer.B()) {
            composer.O()
        } else {
            // This base modifier seeds almost every child below, so changing it affects the
            // header, chip, skeleton and summary alike.
            val modifier = a0.l_2.a
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
            val backgroundColor = T2.b_2.a
            val rectangleShape = h0.O_2.a
            val backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxSize, backgroundColor, rectangleShape)
            // The gradient gets two colours, gradientStart and the plain background, plus 1500.0f
            // and 10. It wraps backgroundModifier, so the full-size background fill sits under it
            // in the chain.
            val gradientStart = h0.O_2.d(4279636767L)
            val gradientModifier = b3.m_2.q(arrayOf(h0.v(gradientStart), h0.v(backgroundColor)), 1500.0f, 10, backgroundModifier)
            // backButtonSize (56f) is used twice: as the first padding value of the whole screen
            // here, and as the back button's size below. Changing it moves the outer padding too.
            val backButtonSize = 56f
            val paddedModifier = androidx.compose.foundation.layout.a_2.k(gradientModifier, backButtonSize, 44f)
            // Each U call in this method has its own integer key; the series layout uses different
            // keys at matching spots, so the two variants never share these groups.
            composer.U(1225270294)
            val searchModel = searchViewModel
            val searchChanged = composer.f(searchModel)
            var keyHandler = composer.K()
            val empty = O.k_2.a
            // The key handler is rebuilt only when composer.f reports searchModel as changed or
            // the read-back value is the empty sentinel. Otherwise the value read back is used as
            // is. F0_2 gets 3 here and 4 in the series layout.
            if (searchChanged || keyHandler === empty) {
                keyHandler = app.ui.hide.F0_2(searchModel, 3)
                composer.e0(keyHandler)
            }
            val onKeyEvent = keyHandler as j4.c_2
            composer.p(false)
            // The key handler goes on the padded modifier, so it covers the root column and all
            // its children.
            val rootModifier = androidx.compose.ui.input.key.a_2.b(paddedModifier, onKeyEvent)
            val topArrangement = x.i_2.c
            val startAlignment = a0.b_2.p
            // The root column's policy comes from topArrangement and startAlignment with flags 0.
            // The results column later uses the same pair.
            val rootPolicy = x.t_2.a(topArrangement, startAlignment, composer, 0)
            val rootKey = composer.P_3
            val rootLocals = composer.m()
            val rootMaterialized = a0.a_2.d(composer, rootModifier)
            val nodeFactory = z0.j_2.b
            composer.Y()
            // Every container in this method repeats the same steps. Call Y(). If O_3 is set, call
            // l(nodeFactory), otherwise h0(). Then apply measure policy, locals, the conditional
            // key step and the materialized modifier, in that order. The summary row further down
            // is the one that differs.
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = z0.j_2.f
            O.c_2.a0(composer, setMeasurePolicy, rootPolicy)
            val setLocals = z0.j_2.e
            O.c_2.a0(composer, setLocals, rootLocals)
            val setCompositeKey = z0.j_2.g
            // The composite-key step runs only when O_3 is set or the value read back from K() is
            // not rootKey. Otherwise it is skipped for this pass.
            if (composer.O_3 || composer.K() != rootKey) {
                p2.c_2.y(rootKey, composer, rootKey, setCompositeKey)
            }
            val setModifier = z0.j_2.d
            O.c_2.a0(composer, setModifier, rootMaterialized)
            val columnScope = x.w_2.a
            val centerVertically = a0.b_2.n
            // Header row: 20f spacing between children, vertically centred, flags 54. It holds the
            // back button box, the search field and the chip.
            val headerPolicy = x.g0_2.b(x.i_2.g(20f), centerVertically, composer, 54)
            val headerKey = composer.P_3
            val headerLocals = composer.m()
            val headerMaterialized = a0.a_2.d(composer, modifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setMeasurePolicy, headerPolicy)
            O.c_2.a0(composer, setLocals, headerLocals)
            if (composer.O_3 || composer.K() != headerKey) {
                p2.c_2.y(headerKey, composer, headerKey, setCompositeKey)
            }
            O.c_2.a0(composer, setModifier, headerMaterialized)
            val rowScope = x.j0_2.a
            composer.U(-2049669991)
            // backFocused is created with false only when the slot holds the sentinel. No input is
            // compared here, unlike keyHandler, so later passes take the value read back.
            var focusedValue = composer.K()
            if (focusedValue === empty) {
                focusedValue = O.c_2.Q(false, O.S_2.i)
                composer.e0(focusedValue)
            }
            val backFocused = focusedValue as O.Y_2
            composer.p(false)
            val backSizeModifier = androidx.compose.foundation.layout.c_2.l(modifier, backButtonSize)
            val circleShape = D.e_2.a
            val backClipModifier = P1.c_2.C(backSizeModifier, circleShape)
            composer.U(-2049665035)
            var focusHandler = composer.K()
            if (focusHandler === empty) {
                // The focus-change handler wraps backFocused and, like it, is built only on the
                // sentinel. Because backFocused has no change check of its own, this handler needs
                // none either.
                focusHandler = q3.e_2(15, backFocused)
                composer.e0(focusHandler)
            }
            val onFocusChanged = focusHandler as j4.c_2
            composer.p(false)
            // Three visuals follow backFocused: fill colour, border width and border colour.
            // Example: focused gives a 2f border in T2.b_2.b(); unfocused gives 1f in T2.b_2.g.
            // The clip and the border both use circleShape. onBack is passed to P.G_2.g0 together
            // with 1 and false.
            val backButtonModifier = P.G_2.g0(1, composer,
                P1.a_2.B(androidx.compose.foundation.a_2.b(androidx.compose.ui.focus.a_2.c(backClipModifier, onFocusChanged),
                    if (backFocused.value as Boolean) h0.O_2.c(872415231) else h0.O_2.c(268435455), rectangleShape),
                    if (backFocused.value as Boolean) 2f else 1f,
                    if (backFocused.value as Boolean) T2.b_2.b() else T2.b_2.g, circleShape), onBack, false)
            // A box aligned by a0.b_2.h, without the second option, holds only the back icon.
            val boxPolicy = x.n_2.e(a0.b_2.h, false)
            val boxKey = composer.P_3
            val boxLocals = composer.m()
            val boxMaterialized = a0.a_2.d(composer, backButtonModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setMeasurePolicy, boxPolicy)
            O.c_2.a0(composer, setLocals, boxLocals)
            if (composer.O_3 || composer.K() != boxKey) {
                p2.c_2.y(boxKey, composer, boxKey, setCompositeKey)
            }
            O.c_2.a0(composer, setModifier, boxMaterialized)
            val backIcon = k2.d_2.L()
            val backDescription = l4.a_2.S(2131691154, composer)
            val primaryColor = T2.b_2.z
            // The icon size is 28f, half of the 56f button. The description text comes from a
            // string resource so it can be translated.
            W1.f_2.a(backIcon, backDescription, androidx.compose.foundation.layout.c_2.l(modifier, 28f), primaryColor, composer, 3456)
            // After the back box, the header row continues with the search field.
            composer.p(true)
            // In the header row the field takes weight 1.0f with fill set to true, so it gets
            // whatever width the back button and chip leave. Its height is fixed at 72f.
            val fieldHeightModifier = androidx.compose.foundation.layout.c_2.f(rowScope.a(modifier, 1.0f, true), 72f)
            val fieldRadius = 18f
            // The clip and the border share fieldRadius (18f). The same value is reused later as
            // the bottom padding of the results summary row, so changing it moves both.
            val fieldBackground = androidx.compose.foundation.a_2.b(P1.c_2.C(fieldHeightModifier, D.e_2.b(fieldRadius)), h0.O_2.c(268435455), rectangleShape)
            val borderWidth = 1f
            val fieldBorder = P1.a_2.B(fieldBackground, borderWidth, h0.O_2.c(620756991), D.e_2.b(fieldRadius))
            // spacing (22f) is the field's horizontal padding here, and later the skeleton spacing
            // and both grid gaps.
            val spacing = 22f
            val fieldModifier = androidx.compose.foundation.layout.a_2.l(fieldBorder, spacing, 0.0f, 2)
            // gap (16f) sets the spacing inside the field and the query row, and also the chip
            // icon's size further down.
            val gap = 16f
            val fieldPolicy = x.g0_2.b(x.i_2.g(gap), centerVertically, composer, 54)
            val fieldKey = composer.P_3
            val fieldLocals = composer.m()
            val fieldMaterialized = a0.a_2.d(composer, fieldModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setMeasurePolicy, fieldPolicy)
            O.c_2.a0(composer, setLocals, fieldLocals)
            if (composer.O_3 || composer.K() != fieldKey) {
                p2.c_2.y(fieldKey, composer, fieldKey, setCompositeKey)
            }
            O.c_2.a0(composer, setModifier, fieldMaterialized)
            val searchIcon = a2.a_2.d0()
            val mutedColor = T2.b_2.w
            // The search icon is 26f and has a null content description, unlike the back icon.
            W1.f_2.a(searchIcon, null, androidx.compose.foundation.layout.c_2.l(modifier, 26f), mutedColor, composer, 3504)
            // The query row also takes weight 1.0f with fill, so it fills the field between the
            // search icon and anything after it.
            val queryRowModifier = rowScope.a(modifier, 1.0f, true)
            val queryRowPolicy = x.g0_2.b(x.i_2.g(gap), centerVertically, composer, 54)
            val queryRowKey = composer.P_3
            val queryRowLocals = composer.m()
            val queryRowMaterialized = a0.a_2.d(composer, queryRowModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setMeasurePolicy, queryRowPolicy)
            O.c_2.a0(composer, setLocals, queryRowLocals)
            if (composer.O_3 || composer.K() != queryRowKey) {
                p2.c_2.y(queryRowKey, composer, queryRowKey, setCompositeKey)
            }
            O.c_2.a0(composer, setModifier, queryRowMaterialized)
            composer.U(-1572765810)
            val query: O.P0_2 = queryState
            val currentQuery = query.value as String
            // Example: a query of "" shows the string resource 2131690319, and "ab" shows "ab".
            // The check here is length == 0, so a query of spaces is shown as typed.
            val displayText = if (currentQuery.length == 0) l4.a_2.S(2131690319, composer) else currentQuery
            composer.p(false)
            val displayFamily = T2.f_2.a
            val displayWeight = N0.y_2.k
            val displaySize = O3.c_2.W(26)
            // The colour follows the same length check: empty uses T2.b_2.x, otherwise
            // primaryColor. The placeholder and the typed text therefore differ in both content
            // and colour.
            val displayColor = if ((query.value as String).length == 0) T2.b_2.x else primaryColor
            // The text is drawn at size 26 with weight 1.0f and no fill, so it does not force the
            // row wider. The other values are passed through to W1.l_2.b.
            W1.l_2.b(displayText, rowScope.a(modifier, 1.0f, false), displayColor, displaySize, null, displayWeight, displayFamily, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                composer, 1772544, 3120, 120720)
            // After the query text comes P1.a_2.b(0, composer). The series layout calls
            // app.profile.ui.J_2.d at this point.
            P1.a_2.b(0, composer)
            composer.p(true)
            composer.U(-1650931385)
            val queryText = query.value as String
            val draroVio = draroVioState
            // O3.c_2.F is added only when draroVio.accepts returns true for the current query
            // text. Otherwise nothing is emitted between the field and Q2.z_2.a.
            if (draroVio.accepts(queryText)) {
                O3.c_2.F(0, composer)
            }
            composer.p(false)
            // Q2.z_2.a receives searchModel on every pass, whatever the query holds.
            Q2.z_2.a(searchModel, composer, 0)
            composer.U(-1650926835)
            val remoteChanged = composer.f(draroVio)
            var remoteAction = composer.K()
            if (remoteChanged || remoteAction === empty) {
                // The remote click action is rebuilt when draroVio reports a change or on the
                // sentinel. r3.u0_2 gets 1 here and 2 in the series layout.
                remoteAction = r3.u0_2(draroVio, 1)
                composer.e0(remoteAction)
            }
            val onRemoteClick = remoteAction as j4.a_2
            composer.p(false)
            val remoteFocus = remoteFocusRequester
            // remoteFocusRequester is attached to this element's modifier, and the same requester
            // goes to O3.c_2.u at the end of the method.
            O3.c_2.E(onRemoteClick, androidx.compose.ui.focus.a_2.b(modifier, remoteFocus), composer, 0)
            val chipHeightModifier = androidx.compose.foundation.layout.c_2.f(modifier, 38f)
            val chipRadius = 10f
            // Chip: 38f high with a 10f radius for both clip and border. The fill is T2.b_2.e().
            // It shares borderWidth (1f) with the search field.
            val chipModifier = P1.a_2.B(androidx.compose.foundation.a_2.b(P1.c_2.C(chipHeightModifier, D.e_2.b(chipRadius)), T2.b_2.e(), rectangleShape), borderWidth,
                h0.O_2.c(1713546216), D.e_2.b(chipRadius))
            val chipPadding = 14f
            // chipPadding (14f) is the chip's horizontal inset and is reused as the third argument
            // of the skeleton's P.G_2.w call.
            val chipPaddedModifier = androidx.compose.foundation.layout.a_2.l(chipModifier, chipPadding, 0.0f, 2)
            val chipPolicy = x.g0_2.b(x.i_2.g(8f), centerVertically, composer, 54)
            val chipKey = composer.P_3
            val chipLocals = composer.m()
            val chipMaterialized = a0.a_2.d(composer, chipPaddedModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setMeasurePolicy, chipPolicy)
            O.c_2.a0(composer, setLocals, chipLocals)
            if (composer.O_3 || composer.K() != chipKey) {
                p2.c_2.y(chipKey, composer, chipKey, setCompositeKey)
            }
            O.c_2.a0(composer, setModifier, chipMaterialized)
            val chipIcon = a.a_2.t()
            val accentColor = T2.b_2.b()
            // The chip icon is sized by gap (16f) and tinted with accentColor. The label below
            // uses the same T2.b_2.b() colour at size 14.
            W1.f_2.a(chipIcon, null, androidx.compose.foundation.layout.c_2.l(modifier, gap), accentColor, composer, 432)
            val chipLabel = l4.a_2.S(2131690313, composer)
            val labelFamily = T2.f_2.b
            val labelWeight = N0.y_2.l
            val labelSize = O3.c_2.W(14)
            W1.l_2.b(chipLabel, null, T2.b_2.b(), labelSize, null, labelWeight, labelFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                1772544, 0, 130962)
            // Called with three true flags once the chip label is emitted. The next container is
            // built in the root column's scope through columnScope.
            p2.c_2.A(composer, true, true, true)
            // The content area gets 32f of top padding through p2.c_2.G with columnScope. This
            // separates it from the header row.
            val contentModifier = p2.c_2.G(columnScope, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 32f, 0.0f, 0.0f, 13))
            // The keyboard and the results column sit 40f apart with top alignment.
            val contentArrangement = x.i_2.g(40f)
            val topAlignment = a0.b_2.m
            val contentPolicy = x.g0_2.b(contentArrangement, topAlignment, composer, 6)
            val contentKey = composer.P_3
            val contentLocals = composer.m()
            val contentMaterialized = a0.a_2.d(composer, contentModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setMeasurePolicy, contentPolicy)
            O.c_2.a0(composer, setLocals, contentLocals)
            if (composer.O_3 || composer.K() != contentKey) {
                p2.c_2.y(contentKey, composer, contentKey, setCompositeKey)
            }
            O.c_2.a0(composer, setModifier, contentMaterialized)
            val keyboard = keyboardState
            // The keyboard value is read and cast to Q2.i_2 on every pass. Any other type in
            // keyboardState throws ClassCastException here.
            val keyboardValue = keyboard.value as Q2.i_2
            composer.U(-2049561210)
            val keyboardChanged = composer.f(keyboard)
            var keyboardSetter = composer.K()
            if (keyboardChanged || keyboardSetter === empty) {
                // The setter wraps the keyboardState holder itself, and is rebuilt only when that
                // holder reports a change or on the sentinel.
                keyboardSetter = q3.e_2(16, keyboard)
                composer.e0(keyboardSetter)
            }
            val onKeyboardChange = keyboardSetter as j4.c_2
            composer.p(false)
            composer.U(-2049559768)
            // Precondition: in variant 0, viewModel must be a MovieSearchViewModel, or this cast
            // throws ClassCastException. All the callbacks from here on are built from this cast
            // value, not from searchViewModel.
            val movieSearch = this.viewModel as MovieSearchViewModel
            val appendChanged = composer.h(movieSearch)
            var appendRef = composer.K()
            if (appendChanged || appendRef === empty) {
                // The JVM descriptor (Ljava/lang/String;)V marks append as taking one String and
                // returning nothing, so the keyboard passes text through this one-argument
                // callback.
                appendRef = K3.U0_2(1, movieSearch, MovieSearchViewModel::class.java, "append", "append(Ljava/lang/String;)V", 0, 24)
                composer.e0(appendRef)
            }
            val onAppend = appendRef as j4.c_2
            composer.p(false)
            composer.U(-2049558192)
            val actionChanged = composer.h(movieSearch)
            var keyboardActionRef = composer.K()
            if (actionChanged || keyboardActionRef === empty) {
                // The keyboard action is not built from a method name and descriptor like its
                // neighbours; B3.f1_2 wraps movieSearch with 28.
                keyboardActionRef = B3.f1_2(28, movieSearch)
                composer.e0(keyboardActionRef)
            }
            val onKeyboardAction = keyboardActionRef as j4.a_2
            composer.p(false)
            composer.U(-2049556245)
            val backspaceChanged = composer.h(movieSearch)
            var backspaceRef = composer.K()
            if (backspaceChanged || backspaceRef === empty) {
                // backspace, clear and clearRecent all have descriptor ()V: no arguments and no
                // result. Each is rebuilt only when composer.h reports movieSearch as changed or
                // on the sentinel.
                backspaceRef = r2_2(0, movieSearch, MovieSearchViewModel::class.java, "backspace", "backspace()V", 0, 22)
                composer.e0(backspaceRef)
            }
            val onBackspace = backspaceRef as j4.a_2
            composer.p(false)
            composer.U(-2049554585)
            val clearChanged = composer.h(movieSearch)
            var clearRef = composer.K()
            if (clearChanged || clearRef === empty) {
                clearRef = r2_2(0, movieSearch, MovieSearchViewModel::class.java, "clear", "clear()V", 0, 23)
                composer.e0(clearRef)
            }
            val onClear = clearRef as j4.a_2
            // 540f is passed to c_2.o for the keyboard's modifier; the results column gets the
            // rest of the row by weight.
            val keyboardModifier = androidx.compose.foundation.layout.c_2.o(modifier, 540f)
            composer.p(false)
            // The keyboard gets its current value, the setter, the four view-model callbacks and
            // keyboardFocusRequester. Its focus is therefore requested separately from the remote
            // element's remoteFocusRequester.
            P.p_2.k(keyboardValue, onKeyboardChange, onAppend, onKeyboardAction, onBackspace, onClear, this.keyboardFocusRequester, keyboardModifier, composer, 14155776, 0)
            // The results column takes weight 1.0f with fill and then chains c_2.b.
            val resultsModifier = rowScope.a(modifier, 1.0f, true).d(androidx.compose.foundation.layout.c_2.b)
            val resultsPolicy = x.t_2.a(topArrangement, startAlignment, composer, 0)
            val resultsKey = composer.P_3
            val resultsLocals = composer.m()
            val resultsMaterialized = a0.a_2.d(composer, resultsModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setMeasurePolicy, resultsPolicy)
            O.c_2.a0(composer, setLocals, resultsLocals)
            if (composer.O_3 || composer.K() != resultsKey) {
                p2.c_2.y(resultsKey, composer, resultsKey, setCompositeKey)
            }
            O.c_2.a0(composer, setModifier, resultsMaterialized)
            val recentQueries: O.P0_2 = recentQueriesState
            // Blank query: recent searches if there are any, otherwise a prompt.
            if (s4.m_2.V0(query.value as String) && !(recentQueries.value as List<*>).isEmpty()) {
                composer.U(-1650873982)
                val recent = recentQueries.value as List<*>
                val recentTitle = l4.a_2.S(2131690587, composer)
                composer.U(-1650868151)
                val setQueryChanged = composer.h(movieSearch)
                var setQueryRef = composer.K()
                if (setQueryChanged || setQueryRef === empty) {
                    // Picking a recent entry goes through setQuery, whose descriptor shows it
                    // takes one String.
                    setQueryRef = K3.U0_2(1, movieSearch, MovieSearchViewModel::class.java, "setQuery", "setQuery(Ljava/lang/String;)V", 0, 25)
                    composer.e0(setQueryRef)
                }
                val onPickRecent = setQueryRef as j4.c_2
                composer.p(false)
                composer.U(-1650866260)
                val clearRecentChanged = composer.h(movieSearch)
                var clearRecentRef = composer.K()
                if (clearRecentChanged || clearRecentRef === empty) {
                    clearRecentRef = r2_2(0, movieSearch, MovieSearchViewModel::class.java, "clearRecent", "clearRecent()V", 0, 24)
                    composer.e0(clearRecentRef)
                }
                val onClearRecent = clearRecentRef as j4.a_2
                composer.p(false)
                // The recent list gets its title, the pick and clear callbacks, and fillMaxSize.
                O3.c_2.z(recent, recentTitle, onPickRecent, onClearRecent, fillMaxSize, composer, 24576)
                composer.p(false)
            } else if (s4.m_2.V0(query.value as String)) {
                composer.U(-1650861038)
                // Prompt: the title is resource 2131690320, and the body is 2131690581 when
                // searchModel.isConnected is true, otherwise 2131690580.
                P1.a_2.p(l4.a_2.S(2131690320, composer), l4.a_2.S(if (searchModel.isConnected) 2131690581 else 2131690580, composer), composer, 0)
                composer.p(false)
            } else {
                val loading = loadingState.value as Boolean
                val results = resultsState
                // Example: loading = true with results = [] shows the skeleton. loading = true
                // with one result goes straight to the grid. loading = false with [] shows the
                // no-match message.
                if (loading && (results.value as List<*>).isEmpty()) {
                    // Skeleton placeholders while the first results load.
                    composer.U(363252873)
                    // A single shimmer value from P.G_2.Z is shared by every skeleton piece below.
                    val shimmer = P.G_2.Z(composer)
                    val skeletonPolicy = x.t_2.a(x.i_2.g(spacing), startAlignment, composer, 6)
                    val skeletonKey = composer.P_3
                    val skeletonLocals = composer.m()
                    val skeletonMaterialized = a0.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, skeletonPolicy)
                    O.c_2.a0(composer, setLocals, skeletonLocals)
                    if (composer.O_3 || composer.K() != skeletonKey) {
                        p2.c_2.y(skeletonKey, composer, skeletonKey, setCompositeKey)
                    }
                    O.c_2.a0(composer, setModifier, skeletonMaterialized)
                    // P.G_2.w gets 260f, the shared shimmer and chipPadding (14f). Changing
                    // chipPadding for the chip also changes this call.
                    P.G_2.w(260f, shimmer, chipPadding, composer, 390)
                    x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 4f))
                    // P.p_2.c gets a3.j_2.z, 12f of bottom padding and 100f.
                    P.p_2.c(a3.j_2.z, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 12f, 7), 100f, false,
                        null, composer, 3504, 16)
                    composer.U(-1572643622)
                    // Two rows of five calls to P.G_2.t, each with 196f and 284f, give ten
                    // placeholder tiles. Rows and tiles are both spaced by 22f. Five matches the
                    // value given to z.b_2 for the real grid.
                    for (row in 0 until 2) {
                        val rowPolicy = x.g0_2.b(x.i_2.g(spacing), topAlignment, composer, 6)
                        val rowKey = composer.P_3
                        val rowLocals = composer.m()
                        val rowMaterialized = a0.a_2.d(composer, modifier)
                        val rowFactory = z0.j_2.b
                        composer.Y()
                        if (composer.O_3) {
                            composer.l(rowFactory)
                        } else {
                            composer.h0()
                        }
                        O.c_2.a0(composer, z0.j_2.f, rowPolicy)
                        O.c_2.a0(composer, z0.j_2.e, rowLocals)
                        val rowCompositeKey = z0.j_2.g
                        if (composer.O_3 || composer.K() != rowKey) {
                            p2.c_2.y(rowKey, composer, rowKey, rowCompositeKey)
                        }
                        O.c_2.a0(composer, z0.j_2.d(), rowMaterialized)
                        composer.U(-696419107)
                        for (column in 0 until 5) {
                            P.G_2.t(shimmer, 196f, 284f, false, composer, 432, 8)
                        }
                        composer.s()
                        composer.r()
                    }
                    composer.s()
                    composer.r()
                    composer.s()
                } else if ((results.value as List<*>).isEmpty()) {
                    composer.U(-1650811648)
                    P1.a_2.p(l4.a_2.S(2131690315, composer),
                        A.u_2.j("Nothing in your library matches \"", P1.a_2.u(query),
                            "\".\nTry fewer letters or a different spelling."), composer, 0)
                    composer.s()
                } else {
                    composer.U(364762232)
                    // The summary row has fieldRadius (18f) of bottom padding, which separates it
                    // from the grid.
                    val summaryModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, fieldRadius, 7)
                    val summaryPolicy = x.g0_2.b(x.i_2.a, topAlignment, composer, 0)
                    // This container's steps differ from the others: the key comes from O.c_2.K,
                    // the locals from x(), the factory from z0.j_2.a(), and the creation test is
                    // A() instead of O_3.
                    val summaryKey = O.c_2.K(composer)
                    val summaryLocals = composer.x()
                    val summaryMaterialized = a0.a_2.d(composer, summaryModifier)
                    val summaryFactory = z0.j_2.a()
                    composer.Y()
                    if (composer.A()) {
                        composer.l(summaryFactory)
                    } else {
                        composer.h0()
                    }
                    // b3.m_2.E takes summaryPolicy and summaryLocals and returns the key setter
                    // used in the next step, so no separate policy or locals step follows here.
                    val summaryCompositeKey = b3.m_2.E(composer, summaryPolicy, composer, summaryLocals)
                    if (composer.A() || composer.K() != summaryKey) {
                        p2.c_2.y(summaryKey, composer, summaryKey, summaryCompositeKey)
                    }
                    O.c_2.a0(composer, z0.j_2.d(), summaryMaterialized)
                    val resultsLabel = l4.a_2.S(2131690607, composer)
                    val resultsLabelFamily = T2.f_2.a()
                    val resultsLabelWeight = android.support.v4.media.session.b_2.I0()
                    val resultsLabelSize = O3.c_2.W(14)
                    // The three summary pieces share size 14 and O3.c_2.V(1.2). Only the quoted
                    // query uses T2.b_2.b(); the label and the count use T2.b_2.j().
                    W1.l_2.b(resultsLabel, null, T2.b_2.j(), resultsLabelSize, null, resultsLabelWeight, resultsLabelFamily, O3.c_2.V(1.2), null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 14355840, 0, 130834)
                    val quotedQuery = A.u_2.j("\"", P1.a_2.u(query), "\"")
                    val quotedFamily = T2.f_2.a()
                    val quotedWeight = android.support.v4.media.session.b_2.I0()
                    val quotedSize = O3.c_2.W(14)
                    W1.l_2.b(quotedQuery, null, T2.b_2.b(), quotedSize, null, quotedWeight, quotedFamily, O3.c_2.V(1.2), null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 14355456, 0, 130834)
                    // The count label gets " · ", " MOVIES" and the result count from the same
                    // list that chose this branch.
                    val countLabel = p2.c_2.t(" \u00b7 ", " MOVIES", (results.value as List<*>).size)
                    val countFamily = T2.f_2.a()
                    val countWeight = android.support.v4.media.session.b_2.I0()
                    val countSize = O3.c_2.W(14)
                    W1.l_2.b(countLabel, null, T2.b_2.j(), countSize, null, countWeight, countFamily, O3.c_2.V(1.2), null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 14355840, 0, 130834)
                    composer.r()
                    val gridCells = z.b_2(5)
                    val rowSpacing = x.i_2.g(spacing)
                    val columnSpacing = x.i_2.g(spacing)
                    val gridPadding = androidx.compose.foundation.layout.a_2.b(0.0f, 0.0f, 0.0f, 24f, 7)
                    composer.U(-1650769682)
                    // Kotlin's Boolean or does not short-circuit, so every f and h check here runs
                    // on each pass. The grid content is rebuilt if any one of results,
                    // movieSearch, focusedItemState, restoreFocusState or onOpen reports a change.
                    val resultsChanged = composer.f(results) or composer.h(movieSearch)
                    val focusedItem = this.focusedItemState
                    val focusedChanged = resultsChanged or composer.f(focusedItem)
                    val restoreFocus = restoreFocusState
                    val restoreChanged = focusedChanged or composer.f(restoreFocus)
                    val open = this.onOpen
                    val anyChanged = restoreChanged or composer.f(open)
                    var gridContent = composer.K()
                    if (anyChanged || gridContent === empty) {
                        // The grid content captures results, movieSearch, onOpen and both focus
                        // states. D3.L gets 13 here and 16 in the series layout.
                        gridContent = D3.L(results, movieSearch, open, focusedItem, restoreFocus, 13)
                        composer.e0(gridContent)
                    }
                    val content = gridContent as j4.c_2
                    composer.s()
                    // The grid gets its cells from z.b_2(5), a 24f bottom content padding and 22f
                    // gaps both ways. The cached content lambda supplies the items.
                    x3.c_2.a(gridCells, null, null, gridPadding, false, columnSpacing, rowSpacing, null, false, content, composer, 1772544, 406)
                    composer.s()
                }
            }
            // These three r() calls follow the results column, the content row and the root
            // column. The screen-level O3.c_2.u call comes after them.
            composer.r()
            composer.r()
            composer.r()
            // Only bits 2, 4 and 8 of dirty are passed on, with 0x180 added. Example: dirty = 18
            // gives 2 or 384 = 386; dirty = 20 gives 388.
            O3.c_2.u(padding, draroVio, remoteFocus, composer, (dirty and 0xe) or 0x180)
        }
        return W3.B_2.a
    }

    /**
     * Dispatches on variant. 0 runs movieContent, and every other value (1, -1, 7) runs the series
     * layout inline. Each layout casts viewModel to its own type, so variant must match the view
     * model that was passed in.
     */
    override fun f(o: Any?, o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> return movieContent(o, o1, o2)
            else -> {
                // The casts have the same order and types as in movieContent: padding, composer,
                // then a Number of flags.
                val padding = o as x.q_2
                val composer = o1 as O.o_2
                val changed = (o2 as Number).toInt()
                // The same flag rule as the movie layout. Example: changed = 0 with f false gives
                // dirty = 2, which cannot pass the 18 test below.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed
                // The layout is skipped only when dirty and 19 equals 18 and composer.B() is true.
                // Otherwise the whole series layout is built.
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.O()
                } else {
                    val modifier = a0.l_2.a
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val backgroundColor = T2.b_2.a
                    val rectangleShape = h0.O_2.a
                    val backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxSize, backgroundColor, rectangleShape)
                    val gradientStart = h0.O_2.d(4279636767L)
                    val gradientModifier = b3.m_2.q(arrayOf(h0.v(gradientStart), h0.v(backgroundColor)), 1500.0f, 10, backgroundModifier)
                    val backButtonSize = 56f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(gradientModifier, backButtonSize, 44f)
                    // The group keys in this branch differ from those in movieContent at each
                    // matching call.
                    composer.U(1082885494)
                    val searchModel = searchViewModel
                    val searchChanged = composer.f(searchModel)
                    var keyHandler = composer.K()
                    val empty = O.k_2.a
                    if (searchChanged || keyHandler === empty) {
                        // Same key-handler rule as the movie layout, but F0_2 receives 4.
                        keyHandler = app.ui.hide.F0_2(searchModel, 4)
                        composer.e0(keyHandler)
                    }
                    val onKeyEvent = keyHandler as j4.c_2
                    composer.p(false)
                    val rootModifier = androidx.compose.ui.input.key.a_2.b(paddedModifier, onKeyEvent)
                    val topArrangement = x.i_2.c
                    val startAlignment = a0.b_2.p
                    val rootPolicy = x.t_2.a(topArrangement, startAlignment, composer, 0)
                    val rootKey = composer.P_3
                    val rootLocals = composer.m()
                    val rootMaterialized = a0.a_2.d(composer, rootModifier)
                    // The node factory and the setters are read again for this branch; each
                    // container follows the same order as in the movie layout.
                    val nodeFactory = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = z0.j_2.f
                    O.c_2.a0(composer, setMeasurePolicy, rootPolicy)
                    val setLocals = z0.j_2.e
                    O.c_2.a0(composer, setLocals, rootLocals)
                    val setCompositeKey = z0.j_2.g
                    if (composer.O_3 || composer.K() != rootKey) {
                        p2.c_2.y(rootKey, composer, rootKey, setCompositeKey)
                    }
                    val setModifier = z0.j_2.d
                    O.c_2.a0(composer, setModifier, rootMaterialized)
                    val columnScope = x.w_2.a
                    val centerVertically = a0.b_2.n
                    val headerPolicy = x.g0_2.b(x.i_2.g(20f), centerVertically, composer, 54)
                    val headerKey = composer.P_3
                    val headerLocals = composer.m()
                    val headerMaterialized = a0.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, headerPolicy)
                    O.c_2.a0(composer, setLocals, headerLocals)
                    if (composer.O_3 || composer.K() != headerKey) {
                        p2.c_2.y(headerKey, composer, headerKey, setCompositeKey)
                    }
                    O.c_2.a0(composer, setModifier, headerMaterialized)
                    val rowScope = x.j0_2.a
                    composer.U(-2005441031)
                    var focusedValue = composer.K()
                    if (focusedValue === empty) {
                        // Created with false only on the sentinel and never compared against an
                        // input, as in the movie layout.
                        focusedValue = O.c_2.Q(false, O.S_2.i)
                        composer.e0(focusedValue)
                    }
                    val backFocused = focusedValue as O.Y_2
                    composer.p(false)
                    val backSizeModifier = androidx.compose.foundation.layout.c_2.l(modifier, backButtonSize)
                    val circleShape = D.e_2.a
                    val backClipModifier = P1.c_2.C(backSizeModifier, circleShape)
                    composer.U(-2005436075)
                    var focusHandler = composer.K()
                    if (focusHandler === empty) {
                        // The focus handler here comes from app.series.B_2 with 2, not q3.e_2 with
                        // 15, and it wraps the same backFocused holder.
                        focusHandler = app.series.B_2(2, backFocused)
                        composer.e0(focusHandler)
                    }
                    val onFocusChanged = focusHandler as j4.c_2
                    composer.p(false)
                    // The visuals are the same as the movie back button: focused gives a 2f border
                    // in T2.b_2.b(), unfocused gives 1f in T2.b_2.g, and onBack fires on click.
                    val backButtonModifier = P.G_2.g0(1, composer,
                        P1.a_2.B(androidx.compose.foundation.a_2.b(androidx.compose.ui.focus.a_2.c(backClipModifier, onFocusChanged),
                            if (backFocused.value as Boolean) h0.O_2.c(872415231) else h0.O_2.c(268435455),
                            rectangleShape), if (backFocused.value as Boolean) 2f else 1f,
                            if (backFocused.value as Boolean) T2.b_2.b() else T2.b_2.g, circleShape), onBack, false)
                    val boxPolicy = x.n_2.e(a0.b_2.h, false)
                    val boxKey = composer.P_3
                    val boxLocals = composer.m()
                    val boxMaterialized = a0.a_2.d(composer, backButtonModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, boxPolicy)
                    O.c_2.a0(composer, setLocals, boxLocals)
                    if (composer.O_3 || composer.K() != boxKey) {
                        p2.c_2.y(boxKey, composer, boxKey, setCompositeKey)
                    }
                    O.c_2.a0(composer, setModifier, boxMaterialized)
                    val backIcon = k2.d_2.L()
                    val backDescription = l4.a_2.S(2131691154, composer)
                    val primaryColor = T2.b_2.z
                    W1.f_2.a(backIcon, backDescription, androidx.compose.foundation.layout.c_2.l(modifier, 28f), primaryColor, composer, 3456)
                    composer.p(true)
                    // The field sizes match the movie layout (72f high, weight 1.0f, 18f radius).
                    // Keep the two in step if one changes.
                    val fieldHeightModifier = androidx.compose.foundation.layout.c_2.f(rowScope.a(modifier, 1.0f, true), 72f)
                    val fieldRadius = 18f
                    val fieldBackground = androidx.compose.foundation.a_2.b(P1.c_2.C(fieldHeightModifier, D.e_2.b(fieldRadius)),
                        h0.O_2.c(268435455), rectangleShape)
                    val borderWidth = 1f
                    val fieldBorder = P1.a_2.B(fieldBackground, borderWidth, h0.O_2.c(620756991), D.e_2.b(fieldRadius))
                    val spacing = 22f
                    val fieldModifier = androidx.compose.foundation.layout.a_2.l(fieldBorder, spacing, 0.0f, 2)
                    val gap = 16f
                    val fieldPolicy = x.g0_2.b(x.i_2.g(gap), centerVertically, composer, 54)
                    val fieldKey = composer.P_3
                    val fieldLocals = composer.m()
                    val fieldMaterialized = a0.a_2.d(composer, fieldModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, fieldPolicy)
                    O.c_2.a0(composer, setLocals, fieldLocals)
                    if (composer.O_3 || composer.K() != fieldKey) {
                        p2.c_2.y(fieldKey, composer, fieldKey, setCompositeKey)
                    }
                    O.c_2.a0(composer, setModifier, fieldMaterialized)
                    val searchIcon = a2.a_2.d0()
                    val mutedColor = T2.b_2.w
                    W1.f_2.a(searchIcon, null, androidx.compose.foundation.layout.c_2.l(modifier, 26f), mutedColor, composer, 3504)
                    val queryRowModifier = rowScope.a(modifier, 1.0f, true)
                    val queryRowPolicy = x.g0_2.b(x.i_2.g(gap), centerVertically, composer, 54)
                    val queryRowKey = composer.P_3
                    val queryRowLocals = composer.m()
                    val queryRowMaterialized = a0.a_2.d(composer, queryRowModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, queryRowPolicy)
                    O.c_2.a0(composer, setLocals, queryRowLocals)
                    if (composer.O_3 || composer.K() != queryRowKey) {
                        p2.c_2.y(queryRowKey, composer, queryRowKey, setCompositeKey)
                    }
                    O.c_2.a0(composer, setModifier, queryRowMaterialized)
                    composer.U(696508654)
                    val query: O.P0_2 = queryState
                    val currentQuery = query.value as String
                    // An empty query shows resource 2131690608, the series placeholder, in place
                    // of 2131690319.
                    val displayText = if (currentQuery.length == 0) l4.a_2.S(2131690608, composer) else currentQuery
                    composer.p(false)
                    val displayFamily = T2.f_2.a
                    val displayWeight = N0.y_2.k
                    val displaySize = O3.c_2.W(26)
                    val displayColor = if ((query.value as String).length == 0) T2.b_2.x else primaryColor
                    W1.l_2.b(displayText, rowScope.a(modifier, 1.0f, false), displayColor, displaySize, null, displayWeight, displayFamily, 0L, null, null, 0L, 2, false, 1, 0,
                        null, null, composer, 1772544, 3120, 120720)
                    // app.profile.ui.J_2.d(0, composer) takes the place of the movie layout's
                    // P1.a_2.b call after the query text.
                    app.profile.ui.J_2.d(0, composer)
                    composer.p(true)
                    composer.U(458976103)
                    val queryText = query.value as String
                    val draroVio = draroVioState
                    // The same accepts gate as the movie layout: O3.c_2.F appears only while
                    // draroVio accepts the current query.
                    if (draroVio.accepts(queryText)) {
                        O3.c_2.F(0, composer)
                    }
                    composer.p(false)
                    Q2.z_2.a(searchModel, composer, 0)
                    composer.U(458980653)
                    val remoteChanged = composer.f(draroVio)
                    var remoteAction = composer.K()
                    if (remoteChanged || remoteAction === empty) {
                        // The remote action is r3.u0_2 with 2. It is rebuilt on a draroVio change
                        // or the sentinel.
                        remoteAction = r3.u0_2(draroVio, 2)
                        composer.e0(remoteAction)
                    }
                    val onRemoteClick = remoteAction as j4.a_2
                    composer.p(false)
                    val remoteFocus = remoteFocusRequester
                    O3.c_2.E(onRemoteClick, androidx.compose.ui.focus.a_2.b(modifier, remoteFocus), composer, 0)
                    val chipHeightModifier = androidx.compose.foundation.layout.c_2.f(modifier, 38f)
                    val chipRadius = 10f
                    val chipModifier = P1.a_2.B(androidx.compose.foundation.a_2.b(P1.c_2.C(chipHeightModifier, D.e_2.b(chipRadius)),
                        T2.b_2.e(), rectangleShape), borderWidth, h0.O_2.c(1713546216), D.e_2.b(chipRadius))
                    val chipPadding = 14f
                    val chipPaddedModifier = androidx.compose.foundation.layout.a_2.l(chipModifier, chipPadding, 0.0f, 2)
                    val chipPolicy = x.g0_2.b(x.i_2.g(8f), centerVertically, composer, 54)
                    val chipKey = composer.P_3
                    val chipLocals = composer.m()
                    val chipMaterialized = a0.a_2.d(composer, chipPaddedModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, chipPolicy)
                    O.c_2.a0(composer, setLocals, chipLocals)
                    if (composer.O_3 || composer.K() != chipKey) {
                        p2.c_2.y(chipKey, composer, chipKey, setCompositeKey)
                    }
                    O.c_2.a0(composer, setModifier, chipMaterialized)
                    // The chip icon comes from r0.c_2.R(), and the label below uses resource
                    // 2131690611. Size, colours and padding match the movie chip.
                    val chipIcon = r0.c_2.R()
                    val accentColor = T2.b_2.b()
                    W1.f_2.a(chipIcon, null, androidx.compose.foundation.layout.c_2.l(modifier, gap), accentColor, composer, 432)
                    val chipLabel = l4.a_2.S(2131690611, composer)
                    val labelFamily = T2.f_2.b
                    val labelWeight = N0.y_2.l
                    val labelSize = O3.c_2.W(14)
                    W1.l_2.b(chipLabel, null, T2.b_2.b(), labelSize, null, labelWeight, labelFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 1772544, 0, 130962)
                    p2.c_2.A(composer, true, true, true)
                    // The same 32f top padding and 40f spacing as the movie content area.
                    val contentModifier = p2.c_2.G(columnScope,
                        androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 32f, 0.0f, 0.0f, 13))
                    val contentArrangement = x.i_2.g(40f)
                    val topAlignment = a0.b_2.m
                    val contentPolicy = x.g0_2.b(contentArrangement, topAlignment, composer, 6)
                    val contentKey = composer.P_3
                    val contentLocals = composer.m()
                    val contentMaterialized = a0.a_2.d(composer, contentModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, contentPolicy)
                    O.c_2.a0(composer, setLocals, contentLocals)
                    if (composer.O_3 || composer.K() != contentKey) {
                        p2.c_2.y(contentKey, composer, contentKey, setCompositeKey)
                    }
                    O.c_2.a0(composer, setModifier, contentMaterialized)
                    val keyboard = keyboardState
                    val keyboardValue = keyboard.value as Q2.i_2
                    composer.U(-2005332154)
                    val keyboardChanged = composer.f(keyboard)
                    var keyboardSetter = composer.K()
                    if (keyboardChanged || keyboardSetter === empty) {
                        // The keyboard setter comes from app.series.B_2 with 3 and wraps
                        // keyboardState.
                        keyboardSetter = app.series.B_2(3, keyboard)
                        composer.e0(keyboardSetter)
                    }
                    val onKeyboardChange = keyboardSetter as j4.c_2
                    composer.p(false)
                    composer.U(-2005330712)
                    // Precondition: here viewModel must be a SeriesSearchViewModel, or this cast
                    // throws ClassCastException.
                    val seriesSearch = this.viewModel as SeriesSearchViewModel
                    val appendChanged = composer.h(seriesSearch)
                    var appendRef = composer.K()
                    if (appendChanged || appendRef === empty) {
                        // app.series.M builds the append reference with the same
                        // (Ljava/lang/String;)V descriptor as the movie layout.
                        appendRef = app.series.M(1, seriesSearch, SeriesSearchViewModel::class.java, "append", "append(Ljava/lang/String;)V", 0, 2)
                        composer.e0(appendRef)
                    }
                    val onAppend = appendRef as j4.c_2
                    composer.p(false)
                    composer.U(-2005329136)
                    val actionChanged = composer.h(seriesSearch)
                    var keyboardActionRef = composer.K()
                    if (actionChanged || keyboardActionRef === empty) {
                        // The keyboard action comes from app.series.U_2 with 0.
                        keyboardActionRef = app.series.U_2(seriesSearch, 0)
                        composer.e0(keyboardActionRef)
                    }
                    val onKeyboardAction = keyboardActionRef as j4.a_2
                    composer.p(false)
                    composer.U(-2005327189)
                    val backspaceChanged = composer.h(seriesSearch)
                    var backspaceRef = composer.K()
                    if (backspaceChanged || backspaceRef === empty) {
                        // backspace and clear use r2_2 as in the movie layout, with 26 and 27 as
                        // the last argument.
                        backspaceRef = r2_2(0, seriesSearch, SeriesSearchViewModel::class.java, "backspace", "backspace()V", 0, 26)
                        composer.e0(backspaceRef)
                    }
                    val onBackspace = backspaceRef as j4.a_2
                    composer.p(false)
                    composer.U(-2005325529)
                    val clearChanged = composer.h(seriesSearch)
                    var clearRef = composer.K()
                    if (clearChanged || clearRef === empty) {
                        clearRef = r2_2(0, seriesSearch, SeriesSearchViewModel::class.java, "clear", "clear()V", 0, 27)
                        composer.e0(clearRef)
                    }
                    val onClear = clearRef as j4.a_2
                    composer.p(false)
                    val keyboardModifier = androidx.compose.foundation.layout.c_2.o(modifier, 540f)
                    // The keyboard call is the same as the movie layout's, so one change to
                    // P.p_2.k's parameters affects both.
                    P.p_2.k(keyboardValue, onKeyboardChange, onAppend, onKeyboardAction, onBackspace, onClear, this.keyboardFocusRequester, keyboardModifier, composer, 14155776, 0)
                    val resultsModifier = rowScope.a(modifier, 1.0f, true).d(androidx.compose.foundation.layout.c_2.b)
                    val resultsPolicy = x.t_2.a(topArrangement, startAlignment, composer, 0)
                    val resultsKey = composer.P_3
                    val resultsLocals = composer.m()
                    val resultsMaterialized = a0.a_2.d(composer, resultsModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, resultsPolicy)
                    O.c_2.a0(composer, setLocals, resultsLocals)
                    if (composer.O_3 || composer.K() != resultsKey) {
                        p2.c_2.y(resultsKey, composer, resultsKey, setCompositeKey)
                    }
                    O.c_2.a0(composer, setModifier, resultsMaterialized)
                    val recentQueries: O.P0_2 = recentQueriesState
                    // Blank query: recent searches if there are any, otherwise a prompt.
                    if (s4.m_2.V0(query.value as String) && !(recentQueries.value as List<*>).isEmpty()) {
                        composer.U(459033410)
                        val recent = recentQueries.value as List<*>
                        val recentTitle = l4.a_2.S(2131690588, composer)
                        composer.U(459039241)
                        val setQueryChanged = composer.h(seriesSearch)
                        var setQueryRef = composer.K()
                        if (setQueryChanged || setQueryRef === empty) {
                            // setQuery is referenced through app.series.M with descriptor
                            // (Ljava/lang/String;)V.
                            setQueryRef = app.series.M(1, seriesSearch, SeriesSearchViewModel::class.java, "setQuery", "setQuery(Ljava/lang/String;)V", 0, 3)
                            composer.e0(setQueryRef)
                        }
                        val onPickRecent = setQueryRef as j4.c_2
                        composer.p(false)
                        composer.U(459041132)
                        val clearRecentChanged = composer.h(seriesSearch)
                        var clearRecentRef = composer.K()
                        if (clearRecentChanged || clearRecentRef === empty) {
                            clearRecentRef = r2_2(0, seriesSearch, SeriesSearchViewModel::class.java, "clearRecent", "clearRecent()V", 0, 28)
                            composer.e0(clearRecentRef)
                        }
                        val onClearRecent = clearRecentRef as j4.a_2
                        composer.p(false)
                        // The recent list title is resource 2131690588, and the list fills the
                        // results column through fillMaxSize.
                        O3.c_2.z(recent, recentTitle, onPickRecent, onClearRecent, fillMaxSize, composer, 24576)
                        composer.p(false)
                    } else if (s4.m_2.V0(query.value as String)) {
                        composer.U(459046360)
                        // The prompt goes through app.profile.ui.J_2.f. Its title is 2131690609
                        // and its body uses the same isConnected choice as the movie layout.
                        app.profile.ui.J_2.f(l4.a_2.S(2131690609, composer), l4.a_2.S(if (searchModel.isConnected) 2131690581 else 2131690580, composer), composer, 0)
                        composer.p(false)
                    } else {
                        val loading = loadingState.value as Boolean
                        val results = resultsState
                        // The skeleton shows only while loading with an empty list. One result is
                        // enough to switch to the grid.
                        if (loading && (results.value as List<*>).isEmpty()) {
                            // Skeleton placeholders while the first results load.
                            composer.U(1345878537)
                            val shimmer = P.G_2.Z(composer)
                            val skeletonPolicy = x.t_2.a(x.i_2.g(spacing), startAlignment, composer, 6)
                            val skeletonKey = composer.P_3
                            val skeletonLocals = composer.m()
                            val skeletonMaterialized = a0.a_2.d(composer, modifier)
                            composer.Y()
                            if (composer.O_3) {
                                composer.l(nodeFactory)
                            } else {
                                composer.h0()
                            }
                            O.c_2.a0(composer, setMeasurePolicy, skeletonPolicy)
                            O.c_2.a0(composer, setLocals, skeletonLocals)
                            if (composer.O_3 || composer.K() != skeletonKey) {
                                p2.c_2.y(skeletonKey, composer, skeletonKey, setCompositeKey)
                            }
                            O.c_2.a0(composer, setModifier, skeletonMaterialized)
                            P.G_2.w(260f, shimmer, chipPadding, composer, 390)
                            x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 4f))
                            P.p_2.c(a3.j_2.z, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 12f, 7),
                                100f, false, null, composer, 3504, 16)
                            composer.U(696631130)
                            // As in the movie layout, two rows of five P.G_2.t tiles make ten
                            // placeholders with 22f spacing.
                            for (row in 0 until 2) {
                                val rowPolicy = x.g0_2.b(x.i_2.g(spacing), topAlignment, composer, 6)
                                val rowKey = composer.P_3
                                val rowLocals = composer.m()
                                val rowMaterialized = a0.a_2.d(composer, modifier)
                                val rowFactory = z0.j_2.b
                                composer.Y()
                                if (composer.O_3) {
                                    composer.l(rowFactory)
                                } else {
                                    composer.h0()
                                }
                                O.c_2.a0(composer, z0.j_2.f, rowPolicy)
                                O.c_2.a0(composer, z0.j_2.e, rowLocals)
                                val rowCompositeKey = z0.j_2.g
                                if (composer.O_3 || composer.K() != rowKey) {
                                    p2.c_2.y(rowKey, composer, rowKey, rowCompositeKey)
                                }
                                O.c_2.a0(composer, z0.j_2.d(), rowMaterialized)
                                composer.U(-606118051)
                                for (column in 0 until 5) {
                                    P.G_2.t(shimmer, 196f, 284f, false, composer, 432, 8)
                                }
                                composer.s()
                                composer.r()
                            }
                            composer.s()
                            composer.r()
                            composer.s()
                        } else if ((results.value as List<*>).isEmpty()) {
                            composer.U(459095942)
                            app.profile.ui.J_2.f(l4.a_2.S(2131690606, composer),
                                A.u_2.j("Nothing in your library matches \"", app.profile.ui.J_2.g(query),
                                    "\".\nTry fewer letters or a different spelling."), composer, 0)
                            composer.s()
                        } else {
                            composer.U(1347393879)
                            val summaryModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, fieldRadius, 7)
                            val summaryPolicy = x.g0_2.b(x.i_2.a, topAlignment, composer, 0)
                            // The same special container steps as the movie summary row: key from
                            // O.c_2.K, locals from x(), and the test A().
                            val summaryKey = O.c_2.K(composer)
                            val summaryLocals = composer.x()
                            val summaryMaterialized = a0.a_2.d(composer, summaryModifier)
                            val summaryFactory = z0.j_2.a()
                            composer.Y()
                            if (composer.A()) {
                                composer.l(summaryFactory)
                            } else {
                                composer.h0()
                            }
                            val summaryCompositeKey = b3.m_2.E(composer, summaryPolicy, composer, summaryLocals)
                            if (composer.A() || composer.K() != summaryKey) {
                                p2.c_2.y(summaryKey, composer, summaryKey, summaryCompositeKey)
                            }
                            O.c_2.a0(composer, z0.j_2.d(), summaryMaterialized)
                            // The label resource 2131690607 is the same one the movie summary
                            // uses.
                            val resultsLabel = l4.a_2.S(2131690607, composer)
                            val resultsLabelFamily = T2.f_2.a()
                            val resultsLabelWeight = android.support.v4.media.session.b_2.I0()
                            val resultsLabelSize = O3.c_2.W(14)
                            W1.l_2.b(resultsLabel, null, T2.b_2.j(), resultsLabelSize, null, resultsLabelWeight, resultsLabelFamily, O3.c_2.V(1.2), null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 14355840, 0, 130834)
                            val quotedQuery = A.u_2.j("\"", app.profile.ui.J_2.g(query), "\"")
                            val quotedFamily = T2.f_2.a()
                            val quotedWeight = android.support.v4.media.session.b_2.I0()
                            val quotedSize = O3.c_2.W(14)
                            W1.l_2.b(quotedQuery, null, T2.b_2.b(), quotedSize, null, quotedWeight, quotedFamily, O3.c_2.V(1.2), null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 14355456, 0, 130834)
                            // The count label uses " SERIES" where the movie layout uses "
                            // MOVIES"; the count comes from resultsState.
                            val countLabel = p2.c_2.t(" \u00b7 ", " SERIES", (results.value as List<*>).size)
                            val countFamily = T2.f_2.a()
                            val countWeight = android.support.v4.media.session.b_2.I0()
                            val countSize = O3.c_2.W(14)
                            W1.l_2.b(countLabel, null, T2.b_2.j(), countSize, null, countWeight, countFamily, O3.c_2.V(1.2), null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 14355840, 0, 130834)
                            composer.r()
                            val gridCells = z.b_2(5)
                            val rowSpacing = x.i_2.g(spacing)
                            val columnSpacing = x.i_2.g(spacing)
                            val gridPadding = androidx.compose.foundation.layout.a_2.b(0.0f, 0.0f, 0.0f, 24f, 7)
                            composer.U(459138095)
                            // With non-short-circuit or, all five change checks run on each pass,
                            // and any true result rebuilds the grid content.
                            val resultsChanged = composer.f(results) or composer.h(seriesSearch)
                            val focusedItem = this.focusedItemState
                            val focusedChanged = resultsChanged or composer.f(focusedItem)
                            val restoreFocus = restoreFocusState
                            val restoreChanged = focusedChanged or composer.f(restoreFocus)
                            val open = this.onOpen
                            val anyChanged = restoreChanged or composer.f(open)
                            var gridContent = composer.K()
                            if (anyChanged || gridContent === empty) {
                                // D3.L gets seriesSearch and 16. The other captured values are the
                                // same as in the movie layout.
                                gridContent = D3.L(results, seriesSearch, open, focusedItem, restoreFocus, 16)
                                composer.e0(gridContent)
                            }
                            val content = gridContent as j4.c_2
                            composer.s()
                            // The grid cells, padding and spacing match the movie grid.
                            x3.c_2.a(gridCells, null, null, gridPadding, false, columnSpacing, rowSpacing, null, false, content, composer, 1772544, 406)
                            composer.s()
                        }
                    }
                    composer.r()
                    composer.r()
                    composer.r()
                    // Flags are passed on the same way as in the movie layout. Example: dirty = 20
                    // gives 4 or 384 = 388.
                    O3.c_2.u(padding, draroVio, remoteFocus, composer, (dirty and 0xe) or 0x180)
                }
                // Both the skip path and the render path of the series layout return W3.B_2.a.
                return W3.B_2.a
            }
        }
    }
}
