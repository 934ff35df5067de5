package app.errors;

import A4.B_2;

import X3.m_2;

import exceptions.ErrorCodeException;

import java.util.Iterator;

public abstract class ErrorMapper {
    public static final t1.d_2 recentErrorsKey = new t1.d_2("recent_errors");

    /**
     * Finds the first ErrorKind whose code matches; an unknown code returns null rather than
     * throwing.
     */
    public static ErrorInfo infoForCode(int errorCode) {
        Object kind = null;
        Iterator iterator = ErrorKind.ENTRIES.iterator();
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            if (((ErrorKind) candidate).code == errorCode) {
                kind = candidate;
                break;
            }
        }
        ErrorKind kindValue = (ErrorKind) kind;
        // Ordinals go through the switch map, so reordering ErrorKind entries keeps each case
        // bound to its kind; -1 stands for no match.
        switch (kindValue == null ? -1 : SwitchMapHolder.$EnumSwitchMapping$0[kindValue.ordinal()]) {
            case -1:
                return null;
            case 1:
            case 2:
                // Arguments are the code, three resource ids, the ordered action list, a count and
                // a flag; kinds 1 and 2 share one entry.
                return new ErrorInfo(errorCode, 2131689825, 2131689787, 2131689776, m_2.p0(new ErrorAction[]{ErrorAction.EDIT_LOGIN, ErrorAction.TRY_AGAIN, ErrorAction.CONTACT_PROVIDER}), 3, false);
            case 3:
                return new ErrorInfo(errorCode, 2131689830, 2131689797, 2131689785, m_2.p0(new ErrorAction[]{ErrorAction.CONTACT_PROVIDER, ErrorAction.EDIT_LOGIN, ErrorAction.LOGOUT}), 3, false);
            case 4:
                return new ErrorInfo(errorCode, 2131689819, 2131689796, 2131689774, m_2.p0(new ErrorAction[]{ErrorAction.CONTACT_PROVIDER, ErrorAction.LOGOUT}), 4, false);
            case 5:
                return new ErrorInfo(errorCode, 2131689820, 2131689798, 2131689773, m_2.p0(new ErrorAction[]{ErrorAction.CONTACT_PROVIDER, ErrorAction.LOGOUT}), 3, false);
            case 6:
                // The kinds that set the last flag to true all offer TRY_AGAIN among their
                // actions.
                return new ErrorInfo(errorCode, 2131689821, 2131689791, 2131689784, m_2.p0(new ErrorAction[]{ErrorAction.TRY_AGAIN, ErrorAction.OPEN_PLAYER_SETTINGS, ErrorAction.CONTACT_PROVIDER}), 2, true);
            case 7:
                return new ErrorInfo(errorCode, 2131689824, 2131689799, 2131689777, m_2.p0(new ErrorAction[]{ErrorAction.TRY_AGAIN, ErrorAction.OPEN_NETWORK_SETTINGS, ErrorAction.CONTACT_PROVIDER}), 3, true);
            case 8:
                return new ErrorInfo(errorCode, 2131689822, 2131689794, 2131689778, m_2.p0(new ErrorAction[]{ErrorAction.CONTACT_PROVIDER, ErrorAction.OPEN_NETWORK_SETTINGS, ErrorAction.LOGOUT}), 3, false);
            case 9:
                return new ErrorInfo(errorCode, 2131689831, 2131689792, 2131689786, m_2.p0(new ErrorAction[]{ErrorAction.OPEN_PLAYER_SETTINGS, ErrorAction.TRY_AGAIN, ErrorAction.CONTACT_PROVIDER}), 3, true);
            case 10:
                return new ErrorInfo(errorCode, 2131689818, 2131689800, 2131689781, m_2.p0(new ErrorAction[]{ErrorAction.TRY_AGAIN, ErrorAction.CONTACT_PROVIDER, ErrorAction.LOGOUT}), 3, true);
            case 11:
                return new ErrorInfo(errorCode, 2131689827, 2131689790, 2131689780, m_2.p0(new ErrorAction[]{ErrorAction.OPEN_PLAYER_SETTINGS, ErrorAction.TRY_AGAIN, ErrorAction.CONTACT_PROVIDER}), 3, true);
            // Kinds 12 and 13 share one entry, like 1 and 2.
            case 12:
            case 13:
                return new ErrorInfo(errorCode, 2131689826, 2131689789, 2131689779, m_2.p0(new ErrorAction[]{ErrorAction.EDIT_LOGIN, ErrorAction.CONTACT_PROVIDER, ErrorAction.LOGOUT}), 3, false);
            case 14:
                return new ErrorInfo(errorCode, 2131689823, 2131689793, 2131689775, m_2.p0(new ErrorAction[]{ErrorAction.EDIT_LOGIN, ErrorAction.CONTACT_PROVIDER, ErrorAction.LOGOUT}), 3, false);
            case 15:
                return new ErrorInfo(errorCode, 2131689828, 2131689788, 2131689782, m_2.p0(new ErrorAction[]{ErrorAction.TRY_AGAIN, ErrorAction.CONTACT_PROVIDER}), 2, true);
            case 16:
                return new ErrorInfo(errorCode, 2131689829, 2131689795, 2131689783, m_2.p0(new ErrorAction[]{ErrorAction.CHOOSE_ANOTHER_CHANNEL, ErrorAction.TRY_AGAIN, ErrorAction.CLOSE}), 2, true);
            // Reached only if the switch map yields a value with no case here.
            default:
                throw new B_2();
        }
    }

    /**
     * Returns the mapping for the first ErrorCodeException found in the error or its causes, or
     * null if none turns up within the limit.
     */
    public static ErrorInfo infoForThrowable(Throwable error) {
        int depth = 0;
        // follows the cause chain, at most 8 levels deep
        for (; error != null && depth < 8; error = error.getCause(), depth++) {
            if (error instanceof ErrorCodeException) {
                return infoForCode(((ErrorCodeException) error).code);
            }
        }
        return null;
    }
}
