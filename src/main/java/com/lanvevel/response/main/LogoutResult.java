package com.lanvevel.response.main;

/**
 * Gson response body for logout: the same shape as GeneralResult (api_status, msg_title, msg_desc,
 * redirectLogin and the connection flag).
 */
public class LogoutResult extends GeneralResult {
}
