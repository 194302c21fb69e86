/*
 * Data-free event; the type itself carries the whole message.
 */
package com.pelbelia.common.event;

public class LoginSuccessEvent {
}
