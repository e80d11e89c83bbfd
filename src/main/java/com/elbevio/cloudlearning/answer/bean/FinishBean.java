/*
 * An empty serializable type holding no data, only a public no-argument constructor.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

public class FinishBean implements Serializable {
    public FinishBean() {
    }
}
