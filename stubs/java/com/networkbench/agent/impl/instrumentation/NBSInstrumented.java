/*
 * Stand-in for the NetworkBench (Tingyun) monitoring agent, which no registry serves:
 * the marker annotation that the agent puts on classes it instruments. It changes nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
