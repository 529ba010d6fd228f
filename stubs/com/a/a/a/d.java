// Hand-on stand-in for libphonenumber's PhoneNumberUtil under the code's obfuscated name, calling
// the real library: a() getInstance, a(String, String) parse, b(h.a) getNumberType,
// c(h.a) isValidNumber, e(h.a) isPossibleNumber, a(h.a, d.a) format; enums a = PhoneNumberFormat,
// b = PhoneNumberType.
package com.a.a.a;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class d {

    public enum a {
        E164, INTERNATIONAL, NATIONAL, RFC3966
    }

    public enum b {
        FIXED_LINE, MOBILE, FIXED_LINE_OR_MOBILE, TOLL_FREE, PREMIUM_RATE, SHARED_COST, VOIP,
        PERSONAL_NUMBER, PAGER, UAN, VOICEMAIL, UNKNOWN
    }

    private static final d instance = new d();
    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    public static d a() {
        return instance;
    }

    public h.a a(String number, String region) throws NumberParseException {
        h.a phoneNumber = new h.a();
        util.parse(number, region, phoneNumber);
        return phoneNumber;
    }

    public b b(h.a phoneNumber) {
        return b.valueOf(util.getNumberType(phoneNumber).name());
    }

    public boolean c(h.a phoneNumber) {
        return util.isValidNumber(phoneNumber);
    }

    public boolean e(h.a phoneNumber) {
        return util.isPossibleNumber(phoneNumber);
    }

    public String a(h.a phoneNumber, a format) {
        return util.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.valueOf(format.name()));
    }
}
