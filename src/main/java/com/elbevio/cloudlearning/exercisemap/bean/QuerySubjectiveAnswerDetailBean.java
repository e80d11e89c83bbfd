/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.elbevio.cloudlearning.exercisemap.bean;

public class QuerySubjectiveAnswerDetailBean {
}
