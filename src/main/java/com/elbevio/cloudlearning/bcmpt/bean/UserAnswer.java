package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class UserAnswer implements Serializable {
}
