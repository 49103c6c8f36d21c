package app.core;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final int KEY_LENGTH = 64;
    public static final String ENCODED_KEY =
            "qV5q6w6yOq6Jxz6VUJPRRZxLMcLRhx/I88r8oSCsZicuHfVSYojlEDVgs/4y5dOTkEI3ue9i7K9ZW1faIqVoJA0YVmE5dbIoBFgkBR89+7lxILGEAr1tgTM1CVSrgr2OuX8R6MTxNS+y0PUnm4cO6s8TlosZ94QEWhl2uqJONlXIuTcH2p2bRFyHiqUi3wrDa8Acs8OAe/wgMJGqunojavz5VIMueDk6sPIO8So5nTYxeWpwHWSK5upyZqeOEu1y+I/pTCOYc5MuTs+K47x7Ie618RZvQD7OMmgGd2z1YwkIl7N2CrEf+OkRRbc/jxju";
    public static final String APPLICATION_ID = "com.obrevan.jiazhiquan";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.4.4";
    public static final String FLAVOR = "yingyongbao";
}
