package app.ui2;

import drawables.TertiaryIcon;
import functions.ComposeFunction4;
import app.ui.icons.PrimaryIcon;
import app.ui.icons.SecondaryIcon;
import layout.RowScope;
import material.DetailIcon;
import resources.StringResources;
import runtime.Composer;
import slots.CheckedSlot;
import slots.SelectedSlot;
import slots.SlotScope;
import ui.Modifier;
import ui.ModifierCompanion;
import util.Unit;
import vector.ImageVector;

public final class PreviewComposables implements ComposeFunction4 {
    public static final PreviewComposables defaultContent = new PreviewComposables(0);
    public static final PreviewComposables altContent = new PreviewComposables(1);
    public static final PreviewComposables previewContent = new PreviewComposables(2);
    public static final PreviewComposables errorContent = new PreviewComposables(3);
    public final int variant;

    public PreviewComposables(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Variants 0 and 1 draw nothing, and 2 and 3 draw the same four stat cards.
        switch (this.variant) {
            case 0:
                {
                    SlotScope slotScope = (SlotScope) obj;
                    SelectedSlot slot = (SelectedSlot) obj2;
                    Composer composer = (Composer) obj3;
                    // Empty content: only honours a skip request
                    if ((((Number) obj4).intValue() & 0x81) == 128 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return Unit.instance;
                }
            case 1:
                {
                    SlotScope slotScope = (SlotScope) obj;
                    CheckedSlot slot = (CheckedSlot) obj2;
                    Composer composer = (Composer) obj3;
                    if ((((Number) obj4).intValue() & 0x81) == 128 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return Unit.instance;
                }
            case 2:
                {
                    RowScope rowScope = (RowScope) obj;
                    UiActions stats = (UiActions) obj2;
                    Composer composer = (Composer) obj3;
                    int intValue = ((Number) obj4).intValue();
                    int flags;
                    // When the caller has not decided whether rowScope changed (bits 1 and 2 both
                    // clear), it is checked here and marked 4 for changed or 2 for unchanged.
                    if ((intValue & 6) == 0) {
                        flags = (composer.changed(rowScope) ? 4 : 2) | intValue;
                    } else {
                        flags = intValue;
                    }
                    // The stats argument gets the same treatment in bits 16 and 32. A masked value
                    // of 146 (128 + 16 + 2) means both arguments are unchanged, so the group can
                    // be skipped.
                    if ((((intValue & 0x30) == 0 ? flags | (composer.changed(stats) ? 32 : 16) : flags) & 0x93) == 146 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Four equally weighted stat cards
                        String firstTitle = StringResources.stringResource(2131690190, composer);
                        ModifierCompanion companion = ModifierCompanion.instance;
                        // All four cards get weight 1, so each takes a quarter of the row's width.
                        Modifier firstModifier = rowScope.weight(companion, 1.0F, true);
                        ImageVector firstIcon = PrimaryIcon.get();
                        // Only the first card passes true and a non-zero flag word; the others
                        // pass false with a default mask of 96.
                        android.support.v4.media.session.b_2.H(firstTitle, stats.firstValue, stats.firstDetail, firstModifier, firstIcon, true, null, composer, 196608, 64);
                        String secondTitle = StringResources.stringResource(2131690291, composer);
                        Modifier secondModifier = rowScope.weight(companion, 1.0F, true);
                        ImageVector secondIcon = SecondaryIcon.get();
                        android.support.v4.media.session.b_2.H(secondTitle, stats.secondValue, stats.secondDetail, secondModifier, secondIcon, false, null, composer, 0, 96);
                        String thirdTitle = StringResources.stringResource(2131690186, composer);
                        Modifier thirdModifier = rowScope.weight(companion, 1.0F, true);
                        ImageVector thirdIcon = TertiaryIcon.get();
                        android.support.v4.media.session.b_2.H(thirdTitle, stats.thirdValue, stats.thirdDetail, thirdModifier, thirdIcon, false, null, composer, 0, 96);
                        String fourthTitle = StringResources.stringResource(2131690220, composer);
                        String fourthValue = StringResources.stringResource(2131690227, composer);
                        Modifier fourthModifier = rowScope.weight(companion, 1.0F, true);
                        ImageVector fourthIcon = DetailIcon.get();
                        // The fourth card's value is a fixed string resource, not a field of
                        // stats.
                        android.support.v4.media.session.b_2.H(fourthTitle, fourthValue, stats.fourthDetail, fourthModifier, fourthIcon, false, null, composer, 0, 96);
                    }
                    return Unit.instance;
                }
            default:
                {
                    RowScope rowScope = (RowScope) obj;
                    UiActions stats = (UiActions) obj2;
                    Composer composer = (Composer) obj3;
                    int intValue = ((Number) obj4).intValue();
                    int flags;
                    if ((intValue & 6) == 0) {
                        flags = (composer.changed(rowScope) ? 4 : 2) | intValue;
                    } else {
                        flags = intValue;
                    }
                    if ((((intValue & 0x30) == 0 ? flags | (composer.changed(stats) ? 32 : 16) : flags) & 0x93) == 146 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String firstTitle = StringResources.stringResource(2131690190, composer);
                        ModifierCompanion companion = ModifierCompanion.instance;
                        Modifier firstModifier = rowScope.weight(companion, 1.0F, true);
                        ImageVector firstIcon = PrimaryIcon.get();
                        android.support.v4.media.session.b_2.H(firstTitle, stats.firstValue, stats.firstDetail, firstModifier, firstIcon, true, null, composer, 196608, 64);
                        String secondTitle = StringResources.stringResource(2131690291, composer);
                        Modifier secondModifier = rowScope.weight(companion, 1.0F, true);
                        ImageVector secondIcon = SecondaryIcon.get();
                        android.support.v4.media.session.b_2.H(secondTitle, stats.secondValue, stats.secondDetail, secondModifier, secondIcon, false, null, composer, 0, 96);
                        String thirdTitle = StringResources.stringResource(2131690186, composer);
                        Modifier thirdModifier = rowScope.weight(companion, 1.0F, true);
                        ImageVector thirdIcon = TertiaryIcon.get();
                        android.support.v4.media.session.b_2.H(thirdTitle, stats.thirdValue, stats.thirdDetail, thirdModifier, thirdIcon, false, null, composer, 0, 96);
                        String fourthTitle = StringResources.stringResource(2131690220, composer);
                        String fourthValue = StringResources.stringResource(2131690227, composer);
                        Modifier fourthModifier = rowScope.weight(companion, 1.0F, true);
                        ImageVector fourthIcon = DetailIcon.get();
                        android.support.v4.media.session.b_2.H(fourthTitle, fourthValue, stats.fourthDetail, fourthModifier, fourthIcon, false, null, composer, 0, 96);
                    }
                    return Unit.instance;
                }
        }
    }
}
