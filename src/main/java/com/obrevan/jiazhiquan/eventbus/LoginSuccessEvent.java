package com.obrevan.jiazhiquan.eventbus;

/**
 * The login state changed (logged in, or logged out after an invalid token).
 */
public class LoginSuccessEvent {
}
