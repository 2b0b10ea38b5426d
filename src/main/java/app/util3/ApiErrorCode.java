/*
 * Enumerates the error codes an API response can carry and turns a code string back into a
 * constant. Each constant stores a text; OK is the only constant whose text differs from its name.
 * parse compares case-insensitively against the known names and falls back to GENERAL_ERR for
 * anything it does not recognise.
 */
package app.util3;

/**
 * Error Code returned from API
 *
 */
public enum ApiErrorCode {

	/**
	 * Its text differs from its name, so parse matches it by the name "OK" instead of by its text.
	 */
	OK(""),
	GENERAL_ERR("GENERAL_ERR"),
	DUPLICATE_USER_ERR("DUPLICATE_USER_ERR"),
	EXCEEDED_MAXIMUM_USERS_ERR("EXCEEDED_MAXIMUM_USERS_ERR"),
	INSERT_USER_ERR("INSERT_USER_ERR"),
	UPDATE_CUSTOM_ATTR_VALUE_ERROR("UPDATE_CUSTOM_ATTR_VALUE_ERROR"),
	USERID_IS_NOT_MATCHED("USERID_IS_NOT_MATCHED"),
	USERID_SMALLER_ZERO("USERID_SMALLER_ZERO"),
	PERMISSION_VIOLATION("PERMISSION_VIOLATION"),
	EXCEEDED_MAXIMUM_LEVEL("EXCEEDED_MAXIMUM_LEVEL"),
	LEVEL_SMALLER_THAN_ZERO("LEVEL_SMALLER_THAN_ZERO"),
	SHARED_LIST_EMPTY("SHARED_LIST_EMPTY"),
	NO_RESULT("NO_RESULT"),
	FB_AUTH_ERR("FB_AUTH_ERR"),
	
	DUPLICATE_OBJECT("DUPLICATE_OBJECT"),

	TOKEN_EXPIRED("TOKEN_EXPIRED"),

	TOKEN_INVALID("TOKEN_INVALID"),
	AUTHENTICATION_ERROR("AUTHENTICATION_ERROR"),
	
	NETWORK_ERROR("NETWORK_ERROR"),

	MAINTAINING_SYSTEM("MAINTAINING_SYSTEM"),

	UN_SUPPORT_APPLICATION_VERSION("UN_SUPPORT_APPLICATION_VERSION"),

	NOT_ENABLE_PRINTER("NOT_ENABLE_PRINTER"),
	;

	/**
	 * Returned by getText.
	 */
	private final String text;

	/**
	 * @param text the enum value
	 */
	private ApiErrorCode(final String text) {
		this.text = text;
	}
	
	/**
	 * Maps a code string to its constant by testing each known name in turn, ignoring case; for
	 * example "token_expired" gives TOKEN_EXPIRED.
	 */
	public static ApiErrorCode parse(String text) {
		// Null and empty input skip every comparison and end at GENERAL_ERR.
		if (text != null && !text.isEmpty()) {
			// Compares against name(), so both "OK" and "ok" return OK.
			if (ApiErrorCode.OK.name().equalsIgnoreCase(text)) {
				return OK;
			} else if ("MAINTAINING_SYSTEM".equalsIgnoreCase(text)) {
				return MAINTAINING_SYSTEM;
			}
			else if ("NETWORK_ERROR".equalsIgnoreCase(text)) {
				return NETWORK_ERROR;
			}
			else if ("AUTHENTICATION_ERROR".equalsIgnoreCase(text)) {
				return AUTHENTICATION_ERROR;
			}
			else if ("TOKEN_INVALID".equalsIgnoreCase(text)) {
				return TOKEN_INVALID;
			}
			else if ("TOKEN_EXPIRED".equalsIgnoreCase(text)) {
				return TOKEN_EXPIRED;
			}
			else if ("DUPLICATE_OBJECT".equalsIgnoreCase(text)) {
				return DUPLICATE_OBJECT;
			}
			else if ("FB_AUTH_ERR".equalsIgnoreCase(text)) {
				return FB_AUTH_ERR;
			}
			else if ("NO_RESULT".equalsIgnoreCase(text)) {
				return NO_RESULT;
			}
			else if ("SHARED_LIST_EMPTY".equalsIgnoreCase(text)) {
				return SHARED_LIST_EMPTY;
			}
			else if ("LEVEL_SMALLER_THAN_ZERO".equalsIgnoreCase(text)) {
				return LEVEL_SMALLER_THAN_ZERO;
			}
			else if ("EXCEEDED_MAXIMUM_LEVEL".equalsIgnoreCase(text)) {
				return EXCEEDED_MAXIMUM_LEVEL;
			}
			else if ("PERMISSION_VIOLATION".equalsIgnoreCase(text)) {
				return PERMISSION_VIOLATION;
			}
			else if ("USERID_SMALLER_ZERO".equalsIgnoreCase(text)) {
				return USERID_SMALLER_ZERO;
			}
			else if ("USERID_IS_NOT_MATCHED".equalsIgnoreCase(text)) {
				return USERID_IS_NOT_MATCHED;
			}
			else if ("UPDATE_CUSTOM_ATTR_VALUE_ERROR".equalsIgnoreCase(text)) {
				return UPDATE_CUSTOM_ATTR_VALUE_ERROR;
			}
			else if ("INSERT_USER_ERR".equalsIgnoreCase(text)) {
				return INSERT_USER_ERR;
			}
			else if ("EXCEEDED_MAXIMUM_USERS_ERR".equalsIgnoreCase(text)) {
				return EXCEEDED_MAXIMUM_USERS_ERR;
			}
			else if ("DUPLICATE_USER_ERR".equalsIgnoreCase(text)) {
				return DUPLICATE_USER_ERR;
			}
			else if ("NOT_ENABLE_PRINTER".equalsIgnoreCase(text)){
				return NOT_ENABLE_PRINTER;
			}
		}
		
		// Reached for unrecognised text and also for "GENERAL_ERR" itself, since no branch tests
		// that name; a newly added constant also lands here until a branch for it is written
		// above.
		return GENERAL_ERR;
	}

	/**
	 * Equals name() for every constant except OK.
	 */
	public String getText() {
		return this.text;
	}
}
