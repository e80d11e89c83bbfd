/*
 * Empty serializable type naming the reset-password response; success is signalled by the callback
 * alone.
 */
package com.elbevio.cloudlearning.login.bean;

import java.io.Serializable;

public class ResetPasswordBean implements Serializable {
}
