/*
 * Turns error codes into ErrorInfo records for display and logging. infoForCode finds the first
 * ErrorKind whose code equals the input, translates its ordinal through SwitchMapHolder's table,
 * and picks a fixed ErrorInfo per branch. infoForCause walks an exception's cause chain for an
 * HttpException and feeds its status code into infoForCode. The preferences key declared here
 * names the stored recent-errors entry that the clear and trim lambdas edit.
 */
package app.errors;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import retrofit2.HttpException;

import java.util.Iterator;

public abstract class ErrorMapper {
    /**
     * Shared by ClearRecentErrors, which removes the entry, and RecentErrorTrimmer, which rewrites
     * it as a JSON list.
     */
    public static final androidx.datastore.preferences.core.Preferences.Key recentErrorsKey = new androidx.datastore.preferences.core.Preferences.Key("recent_errors");

    public static ErrorInfo infoForCode(int errorCode) {
        Object kind = null;
        // Linear scan in entry order; the break makes the first kind with a matching code win if
        // codes repeat, and kind stays null when none match.
        Iterator iterator = ErrorKind.getEntries().iterator();
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            if (((ErrorKind) candidate).code == errorCode) {
                kind = candidate;
                break;
            }
        }
        ErrorKind kindValue = (ErrorKind) kind;
        // A null kind maps to -1 and returns null; otherwise the ordinal indexes the mapping
        // table, and a kind whose table slot holds 0 falls to the default branch and throws
        // NoWhenBranchMatchedException.
        switch (kindValue == null ? -1 : SwitchMapHolder.$EnumSwitchMapping$0[kindValue.ordinal()]) {
            case -1:
                return null;
            case 1:
            case 2:
                // Each branch keeps the caller's code and supplies three fixed int arguments, an
                // ordered action list, an int and a flag; cases 1 and 2, and 12 and 13, share one
                // record.
                return new ErrorInfo(errorCode, 2131689825, 2131689787, 2131689776, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.EDIT_LOGIN, ErrorAction.TRY_AGAIN, ErrorAction.CONTACT_PROVIDER}), 3, false);
            case 3:
                return new ErrorInfo(errorCode, 2131689830, 2131689797, 2131689785, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.CONTACT_PROVIDER, ErrorAction.EDIT_LOGIN, ErrorAction.LOGOUT}), 3, false);
            case 4:
                return new ErrorInfo(errorCode, 2131689819, 2131689796, 2131689774, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.CONTACT_PROVIDER, ErrorAction.LOGOUT}), 4, false);
            case 5:
                return new ErrorInfo(errorCode, 2131689820, 2131689798, 2131689773, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.CONTACT_PROVIDER, ErrorAction.LOGOUT}), 3, false);
            case 6:
                // This branch and every other one passing true (7, 9, 10, 11, 15, 16) include
                // TRY_AGAIN among their actions.
                return new ErrorInfo(errorCode, 2131689821, 2131689791, 2131689784, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.TRY_AGAIN, ErrorAction.OPEN_PLAYER_SETTINGS, ErrorAction.CONTACT_PROVIDER}), 2, true);
            case 7:
                return new ErrorInfo(errorCode, 2131689824, 2131689799, 2131689777, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.TRY_AGAIN, ErrorAction.OPEN_NETWORK_SETTINGS, ErrorAction.CONTACT_PROVIDER}), 3, true);
            case 8:
                return new ErrorInfo(errorCode, 2131689822, 2131689794, 2131689778, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.CONTACT_PROVIDER, ErrorAction.OPEN_NETWORK_SETTINGS, ErrorAction.LOGOUT}), 3, false);
            case 9:
                return new ErrorInfo(errorCode, 2131689831, 2131689792, 2131689786, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.OPEN_PLAYER_SETTINGS, ErrorAction.TRY_AGAIN, ErrorAction.CONTACT_PROVIDER}), 3, true);
            case 10:
                return new ErrorInfo(errorCode, 2131689818, 2131689800, 2131689781, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.TRY_AGAIN, ErrorAction.CONTACT_PROVIDER, ErrorAction.LOGOUT}), 3, true);
            case 11:
                return new ErrorInfo(errorCode, 2131689827, 2131689790, 2131689780, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.OPEN_PLAYER_SETTINGS, ErrorAction.TRY_AGAIN, ErrorAction.CONTACT_PROVIDER}), 3, true);
            case 12:
            case 13:
                return new ErrorInfo(errorCode, 2131689826, 2131689789, 2131689779, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.EDIT_LOGIN, ErrorAction.CONTACT_PROVIDER, ErrorAction.LOGOUT}), 3, false);
            case 14:
                return new ErrorInfo(errorCode, 2131689823, 2131689793, 2131689775, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.EDIT_LOGIN, ErrorAction.CONTACT_PROVIDER, ErrorAction.LOGOUT}), 3, false);
            case 15:
                return new ErrorInfo(errorCode, 2131689828, 2131689788, 2131689782, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.TRY_AGAIN, ErrorAction.CONTACT_PROVIDER}), 2, true);
            case 16:
                // The only branch offering CHOOSE_ANOTHER_CHANNEL and CLOSE.
                return new ErrorInfo(errorCode, 2131689829, 2131689795, 2131689783, CollectionsKt.listOf(new ErrorAction[]{ErrorAction.CHOOSE_ANOTHER_CHANNEL, ErrorAction.TRY_AGAIN, ErrorAction.CLOSE}), 2, true);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the mapping for the first HTTP error found in the error or its causes, or
     * null if none turns up within the limit.
     */
    public static ErrorInfo infoForCause(Throwable error) {
        // Example: an HttpException that is the cause of the error's cause is found at depth 2; an
        // HttpException whose code matches no kind returns null at once without looking deeper,
        // and the depth cap also ends cyclic cause chains.
        int depth = 0;
        // follows the cause chain, at most 8 levels deep
        for (; error != null && depth < 8; error = error.getCause(), depth++) {
            if (error instanceof HttpException) {
                return infoForCode(((HttpException) error).code());
            }
        }
        return null;
    }
}
