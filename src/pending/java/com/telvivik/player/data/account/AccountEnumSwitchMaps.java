/*
 * Builds two tables indexed by enum ordinal, one for AccountStatus and one for AccountGrade. Their
 * entries are the case numbers used by switches over those enums.
 */
package com.telvivik.player.data.account;

import model.AccountGrade;
import model.AccountStatus;

// Maps enum ordinals to the case numbers of the account switches.
public abstract class AccountEnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Status ordinals 1 to 4 map to cases 1 to 4; ordinal 0 stays 0 and matches no case.
        int[] statusMapping = new int[AccountStatus.values().length];
        try {
            statusMapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMapping[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMapping[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = statusMapping;
        // Grade ordinals 0, 1 and 2 map to cases 1, 2 and 3.
        int[] gradeMapping = new int[AccountGrade.values().length];
        try {
            gradeMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            gradeMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            gradeMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = gradeMapping;
    }
}
