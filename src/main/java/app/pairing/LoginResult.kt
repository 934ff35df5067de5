package app.pairing

/** Where the QR phone setup stands, as shown on the TV. */
enum class LoginResult { READY, PHONE_VIEWING, VALIDATING, SUCCESS, FAILED, EXPIRED, NO_NETWORK }
