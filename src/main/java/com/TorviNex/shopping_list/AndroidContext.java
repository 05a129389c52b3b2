/*
 * Keeps one static Context, null until setContext runs; both synchronized accessors share it, and
 * each set replaces the last.
 */
package com.TorviNex.shopping_list;

import android.content.Context;

public class AndroidContext {
    private static Context s_oContext;

    public static synchronized void setContext(Context oContext){
        s_oContext = oContext;
    }
    public static synchronized Context getContext(){
        return s_oContext;
    }
}
