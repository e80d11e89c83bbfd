/*
 * Declares an empty bean class whose only member is Java's implicit no-argument constructor.
 */
package com.elbevio.cloudlearning.login.bean;

public class CompletedGuideBean {
}
