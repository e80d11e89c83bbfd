/*
 * Stand-in for the NetworkBench (Tingyun) monitoring agent, which no registry serves:
 * the marker interface that traced activities implement. It has no members.
 */
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
