/*
 * Empty interface with no methods; implementing it only adds the type.
 */
package com.elbevio.cloudlearning.answer.question.playback;

public interface StateMarker {
}
