package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class AnswerContentDetailBean implements Serializable {
}
