/*
 * Non-instantiable holder of string constants grouped by nested interfaces: channel ids,
 * preference keys for user state, and a token-failure code. The constructor throws, so even
 * reflective construction fails.
 */
package com.evrilin.socketio.constant;

public final class ConstantManager {
    private ConstantManager() {
        throw new AssertionError();
    }

    public interface Channel{
        String ZEEKR_Power_CHANNEL = "100000001";
        String NORMELIO_Power_CHANNEL = "100000002";

        String EVRILIN_Power_CHANNEL = "1";
    }

    public interface User{
        String USER_TOKEN = "user_token";
        String KEY_LOGIN_STATUS = "key_login_status";
    }

    public interface RefuseMsgCode{
        String KEY_TOKEN_FAILED = "evrilin-user:0120";
    }
}
