package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class AnswerQuestionJson implements Serializable {
}
