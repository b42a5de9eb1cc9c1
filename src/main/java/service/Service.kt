package service

/**
 * The in-app parts' queue of background tasks; the tree names the type only.
 */
interface TaskQueue

/**
 * The in-app parts' bus of events; the tree names the type only.
 */
interface EventBus
