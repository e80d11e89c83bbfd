/*
 * Carries a single time value as a long.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class LoginDateBean implements Serializable {
    public long time;
}
