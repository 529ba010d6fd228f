/*
 * String helpers for emptiness checks, parsing numbers with defaults, splitting and joining, HTML
 * color wrapping and digit filtering. They also validate and format phone numbers through
 * libphonenumber, taking the region from the SIM when none is given. isEmpty is the common test
 * that most other helpers build on. Besides null, it treats whitespace-only text and the literal
 * text null, in any case, as empty.
 */
package com.gym.hisport.frame.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isNotEmpty(String s) {
        return !StringUtil.isEmpty(s);
    }

    public static boolean isEmpty(String s) {
        // For example, null, "", "  " and " NULL " are all empty; lower-casing uses the default
        // locale.
        return s == null || s.trim().isEmpty() || "null".equals(s.trim().toLowerCase(Locale.getDefault()));
    }

    public static String nullToEmpty(String s) {
        // Returns the original untrimmed string when it is non-empty, and "" for anything isEmpty
        // rejects, including the text null.
        return isEmpty(s) ? "" : s;
    }

    public static String wrapWithColor(String s, String color) {
        return String.format("<font color=\"%s\">%s</font>", color, s);
    }

    public static String digitsOnly(String s) {
        // For example, "a1-b2" becomes "12"; input that isEmpty rejects gives "".
        return isNotEmpty(s) ? Pattern.compile("[^0-9]").matcher(s).replaceAll("") : "";
    }

    public static int toIntOrDefault(String s, int defaultValue) {
        try {
            // Any failure returns the default, including null, overflow or a decimal such as
            // "1.5". Input is not trimmed, so " 5" also gives the default.
            return Integer.valueOf(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float toFloatOrDefault(String s, float defaultValue) {
        try {
            return Float.valueOf(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double toDoubleOrDefault(String s, double defaultValue) {
        try {
            return Double.valueOf(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }
    
    public static List<String> splitNonEmpty(String src, String kw) {
    	List<String> result = new ArrayList<String>();
    	
    	if (StringUtil.isNotEmpty(src)) {
	    	// kw is a regular expression, so characters such as "." or "|" must be escaped. Empty
	    	// pieces are dropped, so "a,,b" split on "," gives [a, b].
	    	String[] arr = src.split(kw);
			for (String s : arr) {
				if (StringUtil.isNotEmpty(s)) {
					result.add(s);
				}
			}
    	}

    	return result;
    }
    
    public static String formatTwoDigits(int n) {
    	// Zero-pads to at least two characters: 7 gives "07", 123 stays "123", and -5 stays "-5".
    	return String.format("%02d", n);
    }
    
    /**
     * Split the string and keep the kw
     *
     * @param s
     * @param kw
     * @return split result
     */
    public static List<String> splitKeepDelimiter(String s, String kw) {
    	List<String> result = new ArrayList<String>();
    
    	if (StringUtil.isEmpty(s)) {
    		return result;
    	}
    
    	if (StringUtil.isEmpty(kw)) {
    		result.add(s);    	
    		return result;
    	}		
    
    	int len = s.length();
    	int klen = kw.length();
    	int start = 0;
    
    	// A keyword longer than s cannot occur in it, so s is returned whole.
    	if (klen > len) {
    		result.add(s);
    		return result;
    	}
    
    	// Walks s from start, adding the text before each case-sensitive match and then the match
    	// itself. For example, s "abcab" with kw "ab" gives [ab, c, ab, ""].
    	for (; ; ) {
    		int index = s.indexOf(kw, start);
    		if (index == -1) {
    			// No kw is found, append the rest of the string
    			result.add(s.substring(start, len));
    			break;
    		}
    
    		if (start != index) {
    			result.add(s.substring(start, index));
    		}
    
    		start = index + klen;
    		result.add(s.substring(index, start));
    
    		if (start > len) {
    			break;
    		}
    
    		// With fewer than klen characters left no further match is possible, so the remainder
    		// is added as the last piece, even when it is empty.
    		if (start + klen > len) {
    			result.add(s.substring(start, len));
    			break;
    		}
    	}
    
    	return result;
    }
    
    public static boolean isTrueString(String s) {
    	// Any non-empty value other than 0, false, no, cancel or off, in any case, counts as true,
    	// so "yes", "1" and "abc" are true. Surrounding spaces defeat the match, so " off " is
    	// also true.
    	return !isEmpty(s) 
    			&& !s.equalsIgnoreCase("0") 
    			&& !s.equalsIgnoreCase("false") 
    			&& !s.equalsIgnoreCase("no")
    			&& !s.equalsIgnoreCase("cancel") 
    			&& !s.equalsIgnoreCase("off");
    }
    
    public static String booleanToString(Boolean b) {
    	// b must not be null; unboxing a null Boolean throws NullPointerException.
    	return b ? "true" : "false";
    }
    
    public static String join(List<String> list, String delim) {
    	StringBuffer sb = new StringBuffer();
    	
    	// A null or empty list gives ""; for example, [a, b, c] joined with "-" gives "a-b-c".
    	if (list != null && list.size() > 0) {
    		sb.append(list.get(0));
    		for (int i = 1; i < list.size(); i++) {
    			sb.append(delim);
    			sb.append(list.get(i));
    		}
    	}
    	
    	return sb.toString();
    }
    
    public static void showToast(Context context, String s) {
    	Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
    
    public static String getSimCountryCode(Context context) {
    	String result;
    	try {
    		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    		// Any exception, such as a null ISO value, falls back to "CN", and so does an empty
    		// result.
    		result = tm.getSimCountryIso().toUpperCase();
    	} catch (final Exception e) {
            return "CN";
        }
    	
    	if (StringUtil.isEmpty(result)) {
    		result = "CN"; // default is China
    	}
    	
    	return result;
    }
    
    public static boolean isValidMobile(Context context, String mobile, String region) {
    	String r = region;
    	// A region that isEmpty rejects is replaced by the SIM country code.
    	if (StringUtil.isEmpty(region)) {
    		r = getSimCountryCode(context);
    	}
    	
        try {
        	PhoneNumberUtil phoneUtil =  PhoneNumberUtil.getInstance();
        	Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(mobile, r);
            // All three checks must pass: the number must be typed exactly MOBILE, so
            // FIXED_LINE_OR_MOBILE numbers fail, and it must also be possible and valid. Parse
            // errors give false.
            return PhoneNumberUtil.PhoneNumberType.MOBILE == phoneUtil.getNumberType(phoneNumber)
                && phoneUtil.isPossibleNumber(phoneNumber)
                && phoneUtil.isValidNumber(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }		
    }
    
    public static String formatPhoneNumber(Context context, String mobile, String region) {
    	String r = region;
    	if (StringUtil.isEmpty(region)) {
    		r = getSimCountryCode(context);
    	}
    	
    	try {
    		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    		Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(mobile, r);
    		// Returns the INTERNATIONAL format; a parse failure prints the trace and returns null.
    		return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return null;
    }
}
