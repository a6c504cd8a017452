/*
 * Translates numeric error codes into user-facing strings from the app's resources. One static
 * method switches on the code and looks up the matching string resource through the given Context.
 */
package com.syrivel.asistentesherpa.error;

import android.content.Context;

import com.syrivel.asistentesherpa.R;

public final class ErrorMessages {


	// Maps an error code to its localized message, with a fallback for unknown codes.
	public static String getMessage(int code, Context context) {
		// Every branch calls context.getString, so a null context throws NullPointerException
		// whatever the code.
		String answer;
		// Codes are grouped by leading digit (1xxx, 2xxx, 3xxx, plus 9999). Gaps such as 2004 or
		// 2011 are not listed and fall to the default branch.
		switch (code) {
		case 1001:
			answer = context.getString(R.string.ERROR_INVALID_ACTION);
			break;
		case 1002:
			answer = context.getString(R.string.ERROR_MISSING_FIELD);
			break;
        case 1003:
            answer = context.getString(R.string.ERROR_INCORRECT_VALUE_IN_FIELD);
            break;
		case 2001:
			answer = context.getString(R.string.ERROR_DUPLICATED);
			break;
			case 2002:
				answer = context.getString(R.string.ERROR_UNKNOWN_USER);
				break;
        case 2003:
            answer = context.getString(R.string.ERROR_EMPTY_TEXT);
            break;
		case 2005:
			answer = context.getString(R.string.ERROR_INVALID_LOGIN);
			break;
			case 2010:
				answer = context.getString(R.string.ERROR_MISSING_USER);
				break;
		case 2013:
			answer = context.getString(R.string.ERROR_DUPLICATED_USER);
			break;
			case 2014:
				answer = context.getString(R.string.ERROR_MISSING_NAME);
				break;
			case 2200:
				answer = context.getString(R.string.ERROR_UNEXPECTED);
				break;
		case 3001:
			answer = context.getString(R.string.ERROR_SOLR_COMMUNICATION_FAILURE);
			break;
		case 3002:
			answer = context.getString(R.string.ERROR_JSON_PARSER);
			break;
		case 3200:
			answer = context.getString(R.string.ERROR_THIRD_PARTY);
			break;
		case 9999:
			answer = context.getString(R.string.ERROR_STOP);
			break;
		// Any code not matched above, including 0 or negatives, yields the ERROR_OCUPADO string
		// rather than throwing, so every int input gets a message.
		default:
			answer = context.getString(R.string.ERROR_OCUPADO);
			break;
		}
		return answer;

	}
}
