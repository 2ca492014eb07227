// Stands in for Umeng share's Config (plain stand-in: there is no share service here).
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
