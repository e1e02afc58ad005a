/*
 * Declares an empty public class; no members are defined in it.
 */
package com.quarinia.obscura.utils.thread;

public class PriorityThreadPoolExecutor {
}
