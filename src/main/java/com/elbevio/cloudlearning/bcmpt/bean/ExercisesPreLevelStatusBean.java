package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class ExercisesPreLevelStatusBean implements Serializable {
}
