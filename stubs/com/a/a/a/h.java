// Hand-on stand-in for libphonenumber's Phonenumber under the code's obfuscated name: a is the
// real PhoneNumber.
package com.a.a.a;

import com.google.i18n.phonenumbers.Phonenumber;

public class h {

    public static class a extends Phonenumber.PhoneNumber {
    }
}
