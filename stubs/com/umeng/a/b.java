// Stand-in for UMeng analytics (obfuscated MobclickAgent): a(String) page start, b(Context)
// resume, b(String) page end, a(Context) pause. Nothing is recorded or sent.
package com.umeng.a;

import android.content.Context;

public class b {

    public static void a(String pageName) {
    }

    public static void b(Context context) {
    }

    public static void b(String pageName) {
    }

    public static void a(Context context) {
    }
}
