/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.elbevio.cloudlearning.login.bean;

public class CheckUserInfo {
}
