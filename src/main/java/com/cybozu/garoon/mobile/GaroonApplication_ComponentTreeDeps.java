/*
 * An empty final class with no members, state or behavior of its own.
 */
package com.cybozu.garoon.mobile;

public final class GaroonApplication_ComponentTreeDeps {
}
